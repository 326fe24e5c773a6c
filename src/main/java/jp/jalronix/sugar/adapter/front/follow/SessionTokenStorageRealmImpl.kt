/*
 * Caches participant tokens per user ID in Realm and converts stored entries back into domain
 * results. Every public member wraps its work in runBlocking on realmThread, so the caller's
 * thread waits while the Realm access runs on that dispatcher. Both store methods also upsert a
 * marker object, and `initialized` reports only whether that marker exists. deleteAll removes the
 * entries and the marker together, so afterwards the cache reads as uninitialized again.
 */
package jp.jalronix.sugar.adapter.front.follow

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.infrastructure.realmThread
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * ParticipantTokenをストレージするRealm実装
 */
class SessionTokenStorageRealmImpl(val realm: Realm) : SessionTokenCacheStorage {

    /**
     * This is true once any store call has committed, even store(emptyList()), because the marker
     * is written regardless of entry count.
     */
    override val initialized: Boolean
        get() = runBlocking(realmThread) {
            return@runBlocking realm
                .query<FollowingRealmInitializedMarkingObject>("TRUEPREDICATE")
                .first()
                .find() != null
        }

    /**
     * All entries and the marker go into one write transaction, so if any copy throws, nothing
     * from this call is committed.
     */
    override fun store(list: List<ParticipantTokenResult>) {
        runBlocking(realmThread) {
            Timber.d("store list: list->$list")
            // remark: 全部入れる
            realm.write {
                list.forEach { data ->
                    val entry = SessionTokenResultRealmEntry()
                    entry.userId = data.userId.rawValue
                    entry.token = data.token.token
                    // UpdatePolicy.ALL makes copyToRealm overwrite an existing object with the
                    // same primary key instead of failing on a duplicate.
                    copyToRealm(entry, UpdatePolicy.ALL)
                }
                // Written after the loop, so an empty list still marks the cache as initialized.
                copyToRealm(FollowingRealmInitializedMarkingObject(), UpdatePolicy.ALL)
            }
        }
    }

    override fun store(data: ParticipantTokenResult) {
        runBlocking(realmThread) {
            Timber.d("store: data->$data")
            realm.write {
                val entry = SessionTokenResultRealmEntry()
                entry.userId = data.userId.rawValue
                entry.token = data.token.token
                copyToRealm(entry, UpdatePolicy.ALL)
                copyToRealm(FollowingRealmInitializedMarkingObject(), UpdatePolicy.ALL)
            }
        }
    }

    /**
     * Returns null when no entry matches; if several match, first() picks only one.
     */
    override fun get(userId: UserId): ParticipantTokenResult? {
        return runBlocking(realmThread) {
            Timber.d("get: userId->$userId")
            // remark: 該当するUserIdがあれば返して、なければnull
            realm.query<SessionTokenResultRealmEntry>("userId == $0", userId.rawValue)
                .first()
                .find()?.let { entry ->
                    ParticipantTokenResultImpl(
                        UserIdImpl(entry.userId),
                        ParticipantTokenImpl(entry.token)
                    )
                }
        }
    }

    /**
     * Returns an empty list when nothing is stored; mapping happens inside the block, on
     * realmThread.
     */
    override fun list(): List<ParticipantTokenResult> {
        return runBlocking(realmThread) {
            // remark: これはデータを全件取得する
            realm.query<SessionTokenResultRealmEntry>("TRUEPREDICATE")
                .find()
                .map { entry ->
                    ParticipantTokenResultImpl(
                        UserIdImpl(entry.userId),
                        ParticipantTokenImpl(entry.token)
                    )
                }
        }
    }

    override fun delete(userId: UserId) {
        runBlocking(realmThread) {
            Timber.d("delete: userId:$userId")
            realm.write {
                // The lookup runs inside the write block so the found object belongs to this
                // transaction and can be deleted there.
                val findResult =
                    query<SessionTokenResultRealmEntry>("userId == $0", userId.rawValue)
                        .first()
                        .find()
                // A missing user ID leaves the store unchanged.
                findResult?.let {
                    delete(findResult)
                }
            }
        }
    }

    override fun deleteAll() {
        runBlocking(realmThread) {
            Timber.d("delete all")
            realm.write {
                delete(SessionTokenResultRealmEntry::class)
                // Removing the marker here is what makes `initialized` return false afterwards.
                delete(FollowingRealmInitializedMarkingObject::class)
            }
        }
    }
}
