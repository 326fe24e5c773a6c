/*
 * Realm model that persists one display-state record per screen, identified by id, together with
 * the app version that created it.
 */
package jp.jalronix.sugar.adapter.local.history

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * 各画面の表示状態データ。
 *
 * @property id 画面（ダイアログ）を一意に識別するためのID。
 * @property bundleVersion このデータの作られたアプリのバージョン。
 */
public class DisplayStateRealmData : RealmObject {
    /**
     * Primary key, so Realm keeps at most one record per id; defaults let Realm construct
     * instances without arguments.
     */
    @PrimaryKey
    public var id: String = ""
    public var bundleVersion: String = ""
}
