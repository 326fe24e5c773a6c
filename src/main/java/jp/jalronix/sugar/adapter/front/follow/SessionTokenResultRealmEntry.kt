/*
 * Realm object that keeps one token per user, with userId as the unique primary key.
 */
package jp.jalronix.sugar.adapter.front.follow

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class SessionTokenResultRealmEntry : RealmObject {
    @PrimaryKey
    var userId: String = ""
    var token: String = ""
}
