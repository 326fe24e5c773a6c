/*
 * Realm-stored record whose single string primary key is filled from a UserId's raw value by
 * fromDomain.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import jp.jalronix.sugar.domain.UserId

class NotFoundWageredTokenRealmEntry : RealmObject {
    /**
     * As primary key, at most one stored entry can hold a given raw user id value.
     */
    @PrimaryKey
    var target: String = ""

    companion object {
        fun fromDomain(userId: UserId): NotFoundWageredTokenRealmEntry {
            return NotFoundWageredTokenRealmEntry().apply {
                target = userId.rawValue
            }
        }
    }
}
