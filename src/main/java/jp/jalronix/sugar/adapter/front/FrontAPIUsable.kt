package jp.jalronix.sugar.adapter.front

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.FrontServerLocation

/**
 * front serverに接続するAPIを扱う
 */
interface FrontAPIUsable {
    /**
     * バックエンドサーバーのスキーマや、ドメイン、パスなどの基準となるURLを知らせる
     */
    val frontServerLocation: FrontServerLocation

    /**
     * moshiの利用を知らせる
     */
    val moshi: Moshi

    /**
     * basic認証の仕様を知らせる
     */
    val basicAuth: BasicAuthenticate
}
