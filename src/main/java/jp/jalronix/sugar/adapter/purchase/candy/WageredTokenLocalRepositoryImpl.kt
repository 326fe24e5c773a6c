/*
 * Caches one wagered token per user in Realm, plus a separate marker for users known to have no
 * token. Each method blocks on realmThread, and every change runs inside a realm.write
 * transaction. The marker takes priority: get throws while a marker exists, and storing a token
 * removes the marker.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.purchase.candy.WageredToken
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepositoryError
import jp.jalronix.sugar.infrastructure.realmThread
import kotlinx.coroutines.runBlocking

class WageredTokenLocalRepositoryImpl(
    val realm: Realm
): WageredTokenLocalRepository {
    
    /**
     * Any stored token is left in place, but get checks the marker first, so get throws until
     * store or delete removes the marker.
     */
    override suspend fun storeAsNotFound(userId: UserId) {
        runBlocking(realmThread) {
            realm.write {
                copyToRealm(
                    NotFoundWageredTokenRealmEntry.fromDomain(userId)
                )
            }
        }
    }
    
    override suspend fun store(token: WageredToken) {
        runBlocking(realmThread) {
            realm.write {
                copyToRealm(
                    WageredTokenRealmEntry.fromDomain(token),
                    updatePolicy = UpdatePolicy.ALL
                )
                
                // The marker is removed in the same transaction as the token write, so a later get
                // returns the token instead of throwing.
                val notFoundRealmEntry = query<NotFoundWageredTokenRealmEntry>("target == $0", token.target.rawValue).first().find()
                if(notFoundRealmEntry != null) {
                    delete(notFoundRealmEntry)
                }
            }
        }
    }
    
    override suspend fun get(userId: UserId): WageredToken? {
        return runBlocking(realmThread) {
            // The marker is checked before the token, so a marker hides any token stored for the
            // same user.
            val nofFoundEntry = realm.query<NotFoundWageredTokenRealmEntry>("target == $0", userId.rawValue).first().find()
            if(nofFoundEntry != null) {
                throw WageredTokenLocalRepositoryError.KnownAsNotFound()
            }
            
            val entry = realm.query<WageredTokenRealmEntry>("target == $0", userId.rawValue).first().find()
            // Returns null only when neither a marker nor a token exists for the user.
            entry?.toDomain()
        }
    }
    
    override suspend fun delete(userId: UserId) {
        runBlocking(realmThread) {
            realm.write {
                // Both records are removed in one transaction, and a record that is missing is
                // simply skipped.
                val nofFoundEntry = query<NotFoundWageredTokenRealmEntry>("target == $0", userId.rawValue).first().find()
                if(nofFoundEntry != null) {
                    delete(nofFoundEntry)
                }
                
                val entry = query<WageredTokenRealmEntry>("target == $0", userId.rawValue).first().find()
                if(entry != null) {
                    delete(entry)
                }
            }
        }
    }
    
    override suspend fun deleteAll() {
        runBlocking(realmThread) {
            realm.write {
                // Both record types are cleared together, so the two stores never hold entries
                // from different states.
                delete(NotFoundWageredTokenRealmEntry::class)
                delete(WageredTokenRealmEntry::class)
            }
        }
    }
}
