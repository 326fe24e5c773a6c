/*
 * Suspending account calls: verifyLine or verifyFacebook turn a provider access token into a typed
 * SocialToken, login exchanges a token for an Authenticate, and registrationAsTemporaryUser yields
 * one without any token.
 */
package jp.jalronix.sugar.domain.front.account

interface AuthenticateRepository {
    suspend fun verifyLine(lineAccessToken: String): LineSocialToken
    suspend fun verifyFacebook(facebookAccessToken: String): FacebookSocialToken
    suspend fun login(token: SocialToken): Authenticate
    suspend fun registrationAsTemporaryUser(): Authenticate
}
