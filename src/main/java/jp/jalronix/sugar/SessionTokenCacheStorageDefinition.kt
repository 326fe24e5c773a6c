/*
 * Provides SessionTokenCacheStorage to Koin through its Realm-backed implementation. The Realm
 * instance comes from the current scope.
 */
package jp.jalronix.sugar

import io.realm.kotlin.Realm

import jp.jalronix.sugar.adapter.front.follow.SessionTokenStorageRealmImpl
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionTokenCacheStorageDefinition :
    (Scope, ParametersHolder) -> SessionTokenCacheStorage {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SessionTokenCacheStorage {
        // A Realm definition must exist in the scope for this lookup to succeed.
        val realm = scope.get<Realm>()
        return SessionTokenStorageRealmImpl(realm = realm)
    }
}
