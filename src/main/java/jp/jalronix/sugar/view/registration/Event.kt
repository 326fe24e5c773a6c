/*
 * Models what the registration flow can report: social or debug registration succeeding or
 * failing, plus a completion signal.
 */
package jp.jalronix.sugar.view.registration

import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.infrastructure.social.SocialProfile

sealed class Event {

    data class SocialRegisterSuccess(
        val token: SocialToken,
        val profile: SocialProfile
    ) : Event()

    data class SocialRegisterError(
        val method: SocialLoginMethod
    ) : Event()

    data class DebugRegisterSuccess(
        val profile: ProfileValue
    ) : Event()

    data class DebugRegisterError(
        val e: Exception
    ) : Event()

    /**
     * A single shared instance, since completion carries no data.
     */
    object Complete : Event()
}
