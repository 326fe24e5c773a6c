/*
 * Gets an access token from the front server. get turns the given Authenticate into JSON, posts it
 * to the accessToken endpoint and parses the reply into a FrontToken. The moshi,
 * frontServerLocation and basicAuth properties override FrontAPIUsable and supply the JSON
 * adapters, the host and the optional basic authentication. A failure is thrown as the error from
 * toFrontServerError, or as the raw Fuel error when that gives null.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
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
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.account.FrontTokenService
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber

class FrontTokenServiceImpl(
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) : FrontTokenService, FrontAPIUsable {

    override suspend fun get(
        auth: Authenticate
    ): FrontToken {
        // The string form of frontServerLocation becomes the host part of this https URL.
        val url = "https://$frontServerLocation/1.0/accessToken"
        // The body is serialized with an adapter for AuthenticateImpl, so the request object is
        // wrapped first.
        val authRequest = AuthenticateImpl(auth)
        val authRequestAdapter = moshi.adapter(AuthenticateImpl::class.java)
        val responseAdapter = moshi.adapter(AccessTokenResponse::class.java)
        val body = authRequestAdapter.toJson(authRequest)

        // The request goes through the shared FuelManager.instance, and the nullable basicAuth
        // goes to authenticateOpt. Accept-Language carries the default locale as a language tag,
        // such as ja-JP.
        val request = FuelManager.instance
            .request(Method.POST, url)
            .jsonBody(body)
            .authenticateOpt(basicAuth)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .debugLog(Timber.tag(this::class.java.simpleName))

        // Runs on Dispatchers.IO by default.
        val result = request.awaitObjectResult(AccessTokenResponseDeserializer(responseAdapter))

        return when (result) {
            is Result.Success -> {
                // Only the token field of the parsed response is kept.
                FrontTokenImpl(result.value.token)
            }
            is Result.Failure -> {
                val fuelError = result.error
                // If toFrontServerError returns null, the original FuelError is thrown instead.
                throw toFrontServerError(fuelError) ?: fuelError
            }
        }
    }

}
