/*
 * Persists a wagered token in Realm, keyed by its target's raw value, and converts to and from the
 * domain WageredToken. Reading an entry back rebuilds the domain object from the stored token
 * string alone.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import jp.jalronix.sugar.domain.purchase.candy.WageredToken

internal class WageredTokenRealmEntry() : RealmObject {
    @PrimaryKey
    var target: String = ""
    var token: String = ""

    fun toDomain(): WageredToken? = WageredTokenImpl.fromToken(token)

    companion object {
        fun fromDomain(domainObject: WageredToken): WageredTokenRealmEntry {
            val entry = WageredTokenRealmEntry()
            entry.target = domainObject.target.rawValue
            entry.token = domainObject.token
            return entry
        }
    }
}
