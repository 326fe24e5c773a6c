/*
 * Works out the follow status of a user by first checking that the own profile loads through
 * MyProfileLoadable, then looking up the session token in followRepository.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import org.joda.time.LocalDateTime

interface FollowStatusLoadable : MyProfileLoadable {
    val followRepository: FollowRepository

    fun participantTokenResultToFollowingStatus(result: ParticipantTokenResult?, userId: UserId): FollowStatus {
        // トークンの結果をフォロー状態に変換する
        return when(result) {
            // null の場合は未フォロー
            null -> FollowStatus.NOT_FOLLOW

            else -> {
                // Premium is checked against the current local time, so the same token can give
                // PREMIUM_FOLLOWING now and FOLLOWING later.
                if (result.token.isPremium(LocalDateTime.now())) FollowStatus.PREMIUM_FOLLOWING
                else FollowStatus.FOLLOWING
            }
        }
    }

    suspend fun followingStatus(userId: UserId): FollowStatus {
        // Without a loadable own profile, the repository is not queried and NOT_FOLLOW is
        // returned.
        if (existMyProfile().not()) return FollowStatus.NOT_FOLLOW

        val result = followRepository.sessionToken(userId)
        return participantTokenResultToFollowingStatus(result, userId)
    }
}
