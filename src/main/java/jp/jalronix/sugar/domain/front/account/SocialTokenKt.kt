/*
 * Maps a SocialToken back to its SocialLoginMethod, the reverse of makeToken; JvmName fixes the
 * Java class name as SocialTokenKt.
 */
@file:JvmName("SocialTokenKt")

package jp.jalronix.sugar.domain.front.account

val SocialToken.toMethod: SocialLoginMethod
    get() = when (this) {
        is LineSocialToken -> SocialLoginMethod.LINE
        is FacebookSocialToken -> SocialLoginMethod.FACEBOOK
    }
