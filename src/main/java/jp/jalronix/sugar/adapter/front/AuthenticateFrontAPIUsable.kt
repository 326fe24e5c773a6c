package jp.jalronix.sugar.adapter.front

import jp.jalronix.sugar.application.front.CacheCleaner

/**
 * front serverに接続するAPIを扱う
 */
interface AuthenticateFrontAPIUsable : FrontAPIUsable {

    /**
     * Supplies the token used for authenticated front server calls.
     */
    val frontTokenProvider: FrontTokenProvider

    /**
     * キャッシュ削除のフック
     */
    var cacheCleaner: CacheCleaner
}
