/*
 * Keeps a session token cache in step with follow changes. Writes go to parent first, and storage
 * is updated only after they succeed. Until storage is initialized, token reads load the full list
 * from parent and store it.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.follow.FollowId
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory

/**
 * Wraps a FollowRepository and caches only session tokens: a follow or upgrade keeps the token it
 * returns, and an unfollow drops it. Every other call goes straight to parent.
 */
class CachedFollowRepository(
    private val parent: FollowRepository,
    private val sessionTokenCacheStorage: SessionTokenCacheStorage
) : FollowRepository {

    override fun addListener(listener: FollowRepository.Listener) =
        parent.addListener(listener)

    override suspend fun unfollow(userId: UserId) {
        try {
            parent.unfollow(userId)
        } catch (e: FrontServerError) {
            when (e.category) {
                // NOT_FOUND は無視する
                FrontServerErrorCategory.NOT_FOUND -> Unit
                else -> throw e
            }
        }
        // This also runs after NOT_FOUND, so a follow the server no longer has is dropped locally
        // too. Any other error propagates and leaves the cached token in place.
        sessionTokenCacheStorage.delete(userId)
    }

    /**
     * If parent.follow throws, nothing is stored.
     */
    override suspend fun follow(userId: UserId, password: String?) =
        parent.follow(userId, password).also { sessionTokenCacheStorage.store(it) }

    override suspend fun followings(offset: FollowId?) = parent.followings(offset)

    override suspend fun followerCount(userId: UserId) = parent.followerCount(userId)

    override suspend fun sessionTokens(): List<ParticipantTokenResult> {
        // Once storage is initialized, this method no longer calls parent, even when the stored
        // list is empty.
        if (sessionTokenCacheStorage.initialized) return sessionTokenCacheStorage.list()

        val list = parent.sessionTokens()
        sessionTokenCacheStorage.store(list)
        return list
    }

    override suspend fun sessionToken(userId: UserId): ParticipantTokenResult? {
        // Fetches every token rather than one, so a single lookup fills storage for all followed
        // users.
        if (sessionTokenCacheStorage.initialized) return sessionTokenCacheStorage.get(userId)

        // Unlike sessionTokens, a FORBIDDEN failure here yields null instead of throwing.
        return try {
            val list = parent.sessionTokens()
            sessionTokenCacheStorage.store(list)
            sessionTokenCacheStorage.get(userId)
        } catch (e: FrontServerError) {
            when (e.category) {
                // FORBIDDEN の場合は null を返す
                FrontServerErrorCategory.FORBIDDEN -> null
                else -> throw e
            }
        }
    }

    /**
     * As with follow, storage changes only when parent.upgrade returns normally.
     */
    override suspend fun upgrade(userId: UserId, token: Set<String>) =
        parent.upgrade(userId, token).also { sessionTokenCacheStorage.store(it) }
}
