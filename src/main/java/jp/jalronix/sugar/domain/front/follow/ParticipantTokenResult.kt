/*
 * Pairs a UserId with the ParticipantToken that FollowRepository returns for it.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.ParticipantToken
import jp.jalronix.sugar.domain.UserId

interface ParticipantTokenResult {
    val userId: UserId
    val token: ParticipantToken
}
