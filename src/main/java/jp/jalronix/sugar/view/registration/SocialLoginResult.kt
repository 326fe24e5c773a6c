/*
 * Models the outcomes of a social sign-in attempt as a sealed set, so a `when` over it can cover
 * every case without an else branch.
 */
package jp.jalronix.sugar.view.registration

import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.social.SocialProfile

sealed class SocialLoginResult {
    object Cancel: SocialLoginResult()
    data class SuccessLogin(
        val socialToken: SocialToken,
        val socialProfile: SocialProfile,
        val method: SocialLoginMethod): SocialLoginResult()
    /**
     * Holds the same data as SuccessLogin; callers tell the two apart only by type.
     */
    data class NeedRegistration(
        val socialToken: SocialToken,
        val socialProfile: SocialProfile,
        val method: SocialLoginMethod): SocialLoginResult()
    data class Error(val e: Exception): SocialLoginResult()
}
