/*
 * Implements the domain FollowResult as a data class of a follow id, a profile and an optional
 * session, mapped to JSON by a generated Moshi adapter.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.adapter.front.session.InSessionImpl
import jp.jalronix.sugar.domain.front.follow.FollowResult

@JsonClass(generateAdapter = true)
data class FollowResultImpl(
    override val followId: FollowIdImpl,
    override val profile: ProfileImpl,
    override val inSession: InSessionImpl?
) : FollowResult
