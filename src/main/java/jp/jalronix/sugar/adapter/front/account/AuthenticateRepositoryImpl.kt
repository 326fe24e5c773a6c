/*
 * Calls the front server's account endpoints over HTTPS with Fuel to register a temporary user,
 * log in with a social token, and verify LINE or Facebook access tokens. Each suspend method
 * builds a POST under frontServerLocation, passes basicAuth to authenticateOpt, sets
 * Accept-Language and debug logging, then awaits the body decoded by a Moshi-backed deserializer.
 * On success it returns the decoded value, or its token for the verify calls. On failure it throws
 * the error mapped by toFrontServerError.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontAPIUsable
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.domain.front.account.Authenticate
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import jp.jalronix.sugar.domain.front.account.FacebookSocialToken
import jp.jalronix.sugar.domain.front.account.LineSocialToken
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber

class AuthenticateRepositoryImpl(
  override val moshi: Moshi,
  override val frontServerLocation: FrontServerLocation,
  override val basicAuth: BasicAuthenticate?
) : AuthenticateRepository, FrontAPIUsable {

  /**
   * Sends a POST with no body and returns the decoded AuthenticateImpl as the Authenticate result.
   */
  override suspend fun registrationAsTemporaryUser(): Authenticate {
    val url = "https://$frontServerLocation/1.0/accounts/temporary"
    val adapter = moshi.adapter(AuthenticateImpl::class.java)
    // Accept-Language is the default locale as a BCP 47 tag, for example ja-JP, read again on each
    // call so a locale change applies to the next request.
    val post = FuelManager.instance.request(Method.POST, url)
      .authenticateOpt(basicAuth)
      .header("Accept-Language", Locale.getDefault().toLanguageTag())
      .debugLog(Timber.tag(javaClass.simpleName))

    // awaitObjectResult runs on Dispatchers.IO by default
    val result = post.awaitObjectResult(RegistrationAsTemporaryUserDeserializer(adapter))

    return when (result) {
      is Result.Success -> result.value
      is Result.Failure -> {
        val error = result.error
        // When toFrontServerError returns null the original FuelError is rethrown unchanged, so
        // callers can receive either the mapped error or the Fuel one.
        throw toFrontServerError(error) ?: error
      }
    }
  }

  override suspend fun login(token: SocialToken): Authenticate {
    val url = "https://$frontServerLocation/1.0/accounts/social"
    // Only the token's rawValue goes into the body, so every SocialToken subtype uses this same
    // endpoint and request shape.
    val request = SocialTokenLoginRequest(token.rawValue)
    val requestAdapter = moshi.adapter(SocialTokenLoginRequest::class.java)
    val responseAdapter = moshi.adapter(AuthenticateImpl::class.java)

    // Sent as POST; jsonBody puts the Moshi JSON of the request in the body and sets a JSON
    // content type before the shared auth, language and logging steps.
    val put: Request = FuelManager.instance.request(Method.POST, url)
      .jsonBody(requestAdapter.toJson(request))
      .authenticateOpt(basicAuth)
      .header("Accept-Language", Locale.getDefault().toLanguageTag())
      .debugLog(Timber.tag(javaClass.simpleName))

    val result = put.awaitObjectResult(LoginDeserializer(responseAdapter))

    return when (result) {
      is Result.Success -> result.value
      is Result.Failure -> {
        val error = result.error
        throw toFrontServerError(error) ?: error
      }
    }
  }

  /**
   * Exchanges a LINE access token for a LineSocialToken; only the token field of the decoded
   * response is returned.
   */
  override suspend fun verifyLine(lineAccessToken: String): LineSocialToken {
    val url = "https://$frontServerLocation/1.0/accounts/verify/line"
    val request = LineVerifyRequest(lineAccessToken)
    val requestAdapter = moshi.adapter(LineVerifyRequest::class.java)
    val responseAdapter = moshi.adapter(LineVerifiedResponse::class.java)

    val post: Request = FuelManager.instance.request(Method.POST, url)
      .jsonBody(requestAdapter.toJson(request))
      .authenticateOpt(basicAuth)
      .header("Accept-Language", Locale.getDefault().toLanguageTag())
      .debugLog(Timber.tag(javaClass.simpleName))

    val result = post.awaitObjectResult(VerifyLineDeserializer(responseAdapter))

    return when (result) {
      is Result.Success -> result.value.token
      is Result.Failure -> {
        val error = result.error
        throw toFrontServerError(error) ?: error
      }
    }
  }

  /**
   * Same flow as verifyLine against the facebook endpoint, returning the token field of
   * FacebookVerifiedResponse.
   */
  override suspend fun verifyFacebook(facebookAccessToken: String): FacebookSocialToken {
    val url = "https://$frontServerLocation/1.0/accounts/verify/facebook"
    val request = FacebookVerifyRequest(facebookAccessToken)
    val requestAdapter = moshi.adapter(FacebookVerifyRequest::class.java)
    val responseAdapter = moshi.adapter(FacebookVerifiedResponse::class.java)

    val post: Request = FuelManager.instance.request(Method.POST, url)
      .jsonBody(requestAdapter.toJson(request))
      .authenticateOpt(basicAuth)
      .header("Accept-Language", Locale.getDefault().toLanguageTag())
      .debugLog(Timber.tag(javaClass.simpleName))

    val result = post.awaitObjectResult(VerifyFacebookDeserializer(responseAdapter))

    return when (result) {
      is Result.Success -> result.value.token
      is Result.Failure -> {
        val error = result.error
        throw toFrontServerError(error) ?: error
      }
    }
  }
}
