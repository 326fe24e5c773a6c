/*
 * Suspending follow operations list followings from an optional FollowId offset, follow with an
 * optional password, unfollow, upgrade with a token set, count followers and fetch participant
 * tokens; listeners receive following lists through onGetFollowings.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.UserId

interface FollowRepository {
    fun addListener(listener: Listener)
    suspend fun followings(offset: FollowId?): List<FollowResult>
    suspend fun follow(userId: UserId, password: String?): ParticipantTokenResult
    suspend fun unfollow(userId: UserId)
    suspend fun upgrade(userId: UserId, token: Set<String>): ParticipantTokenResult

    suspend fun followerCount(userId: UserId): Int

    suspend fun sessionTokens(): List<ParticipantTokenResult>
    /**
     * Unlike sessionTokens, this single-user lookup may return null.
     */
    suspend fun sessionToken(userId: UserId): ParticipantTokenResult?

    interface Listener {
        fun onGetFollowings(results: List<FollowResult>)
    }
}
