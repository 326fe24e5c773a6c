/*
 * Reads, writes and wipes display states in Realm, running each call on realmThread and blocking
 * the caller until it finishes. Records keep only the raw id and bundle version.
 */
package jp.jalronix.sugar.adapter.local.history

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.local.history.DisplayStateId
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.realmThread

import kotlinx.coroutines.runBlocking

class DisplayStateLocalRepositoryImpl(val realm: Realm): DisplayStateLocalRepository {

    override fun get(displayStateId: DisplayStateId): DisplayState? = runBlocking(realmThread) {
        // The first record matching the raw id is used and no match gives null. The returned state
        // reuses the passed id object.
        realm.query<DisplayStateRealmData>("id == $0", displayStateId.rawValue).first()
            .find()?.run {
                DisplayStateImpl(
                    displayStateId,
                        bundleVersion
                )
            }
    }

    override fun clear() = runBlocking(realmThread) {
        realm.write {
            delete(DisplayStateRealmData::class)
        }
    }

    override fun store(displayState: DisplayState) = runBlocking(realmThread) {
        realm.write {
            val data = DisplayStateRealmData()
            data.id = displayState.id.rawValue
            data.bundleVersion = displayState.bundleVersion
            // UpdatePolicy.ALL overwrites an existing object with the same primary key instead of
            // failing.
            copyToRealm(data, UpdatePolicy.ALL)
        }
        // Discards the result of write so store returns Unit.
        Unit
    }
}
