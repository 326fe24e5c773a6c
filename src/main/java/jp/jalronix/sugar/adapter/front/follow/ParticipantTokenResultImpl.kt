/*
 * Data class implementing the domain ParticipantTokenResult with a user id and token, whose Moshi
 * adapter is generated because generateAdapter is true.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult

@JsonClass(generateAdapter = true)
data class ParticipantTokenResultImpl(
    override val userId: UserIdImpl,
    override val token: ParticipantTokenImpl,
) : ParticipantTokenResult
