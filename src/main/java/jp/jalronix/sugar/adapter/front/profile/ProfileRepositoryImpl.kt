/*
 * Reads and updates the signed-in user's profile on the front server through Fuel. Every request
 * carries optional basic auth, an Accept-Language header from the default locale and an auth
 * header built from a front token. A Fuel failure is rethrown as a FrontServerError when
 * toFrontServerError maps it, and as the raw error otherwise. A PRECONDITION_FAILED error makes
 * the method run the cache cleaner, fetch a token again and send the request once more; other
 * errors, and any failure of that second try, propagate. store sends multipart data only when the
 * icon is replaced and a JSON body otherwise.
 */
package jp.jalronix.sugar.adapter.front.profile

import android.content.Context
import android.graphics.Bitmap
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.DataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.profile.Delete
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.domain.front.profile.Replace
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * cacheCleaner is a var, so each call uses whatever cleaner is assigned at that moment.
 */
class ProfileRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    val context: Context,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) : ProfileRepository, AuthenticateFrontAPIUsable {

    /**
     * Compresses the bitmap to JPEG at the given quality (Android takes 0 to 100; the default here
     * is 95) into a byte array held fully in memory. It then wraps those bytes as a multipart part
     * whose name and file name are both icon, with type image/jpeg.
     */
    private fun bitmapToJpegBlog(bitmap : Bitmap, quality : Int = 95) : DataPart {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val b = stream.toByteArray()
        val istream = ByteArrayInputStream(b)
        return BlobDataPart(istream, "icon", "icon", contentType = "image/jpeg")
    }

    /**
     * Serializes the value, wrapped in ProfileUpdateRequest, to UTF-8 JSON bytes and wraps them as
     * a multipart part named json. It carries the same content that the non-multipart branch of
     * store sends as its body.
     */
    private fun profileValueToRequestInputStream(value : ProfileValue) : DataPart {
        val req = ProfileUpdateRequest(value)
        val adapter = moshi.adapter(ProfileUpdateRequest::class.java).nullSafe()
        val b = adapter.toJson(req).toByteArray(Charsets.UTF_8)
        return BlobDataPart(ByteArrayInputStream(b), "json", "json", contentType = "application/json")
    }

    /**
     * Fetches the profile with GET on the 1.0 myProfile path and returns the parsed
     * ProfileRepositoryMyProfileResultImpl; the adapter is built once and shared by both
     * deserializers.
     */
    override suspend fun getMyself(): ProfileRepositoryMyProfileResult {
        val url = "https://$frontServerLocation/1.0/myProfile"
        val method = Method.GET
        val parameters = emptyList<Pair<String, Any>>()
        val deserializer = ProfileRepositoryMyProfileResultImpl::class.java
        val adapter = moshi.adapter(deserializer)
        val fuelManager = FuelManager.instance

        // Sends one request with the given token and returns the parsed body. On failure it throws
        // the result of toFrontServerError, or the Fuel error itself when that returns null, so
        // only mapped errors reach the PRECONDITION_FAILED check below. The locale tag, such as
        // ja-JP, is read on every call.
        suspend fun <T : Any> sub(frontToken: FrontToken, deserializer: ResponseDeserializable<T>): T =
            (
                fuelManager.request(
                    method,
                    url,
                    parameters
                )
            ).authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(frontToken))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(deserializer)
                .let { result ->
                    when (result) {
                        is Result.Success -> result.value
                        is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                    }
                }

        // Attempt to request
        val frontToken = frontTokenProvider.frontToken()
        try {
            return sub(frontToken, GetMyselfDeserializer1(adapter))
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED leads to a retry. The cleaner runs before the token is
            // fetched again, so the second token is obtained after the caches are cleared.
            if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                cacheCleaner.execute()
                // Attempt to request again
                val frontToken = frontTokenProvider.frontToken()
                // This second attempt is not guarded, so at most two requests are sent and its
                // errors go straight to the caller.
                return sub(frontToken, GetMyselfDeserializer2(adapter))
            } else throw e
        }
    }

    override suspend fun store(value: ProfileValue) {
        val resetIcon = if (value.iconModification is Delete) "?resetIcon=1" else ""
        val method = Method.POST
        val url = "https://$frontServerLocation/2.0/myProfile$resetIcon"
        val params = emptyList<Pair<String, Any>>()
        val fuelManager = FuelManager.instance

        // Replace is the only case sent as multipart. Delete and any other modification go through
        // the JSON branch, where only the query flag signals a deletion.
        when (val m = value.iconModification) {
            is Replace -> { // iconの差し替え時（こっちだけmultipart）
                // The JSON part comes first and the icon second. Both parts are built anew for
                // each attempt, so the retry sends the same content again.
                val dataParts = { listOf(
                   profileValueToRequestInputStream(value),
                   bitmapToJpegBlog(m.bitmap)
                ) }

                // The response is parsed into UnitSuccessResponse only to confirm success; the
                // parsed value is discarded.
                val deserializerClass = UnitSuccessResponse::class.java
                val adapter = moshi.adapter(deserializerClass)

                suspend fun <T : Any> sub(frontToken: FrontToken, deserializer: ResponseDeserializable<T>): T =
                    (
                        fuelManager.upload(
                            url,
                            method,
                            params
                        )
                            .add(*dataParts().toTypedArray())
                    ).authenticateOpt(basicAuth)
                        .header("Accept-Language", Locale.getDefault().toLanguageTag())
                        .header(buildAuthHeader(frontToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(deserializer)
                        .let { result ->
                            when (result) {
                                is Result.Success -> result.value
                                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                            }
                        }

                // Attempt to request
                val frontToken = frontTokenProvider.frontToken()
                try {
                    // On success here, and after a successful retry, control falls through to the
                    // cache clearing at the end, so the PRECONDITION_FAILED path runs the cleaner
                    // twice.
                    sub(frontToken, StoreMultipartDeserializer1(adapter))
                } catch (e: FrontServerError) {
                    if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                        cacheCleaner.execute()
                        // Attempt to request again
                        val frontToken = frontTokenProvider.frontToken()
                        sub(frontToken, StoreMultipartDeserializer2(adapter))
                    } else throw e
                }
            }
            else -> { // iconの差し替えのないとき（こっちはapplication/json）
                // The body object is built once but serialized inside sub, so each attempt sends
                // the same JSON produced afresh; jsonBody also sets the content type to
                // application/json.
                val requestBody = ProfileUpdateRequest(value)

                val requestBodyAdapter = moshi.adapter(ProfileUpdateRequest::class.java)
                val deserializerClass = UnitSuccessResponse::class.java
                val adapter = moshi.adapter(deserializerClass)

                suspend fun <T : Any> sub(frontToken: FrontToken, deserializer: ResponseDeserializable<T>): T =
                    (
                        fuelManager.request(
                            method,
                            url,
                            params
                        ).jsonBody(requestBodyAdapter.toJson(requestBody))
                    ).authenticateOpt(basicAuth)
                        .header("Accept-Language", Locale.getDefault().toLanguageTag())
                        .header(buildAuthHeader(frontToken))
                        .debugLog(Timber.tag(javaClass.simpleName))
                        .awaitObjectResult(deserializer)
                        .let { result ->
                            when (result) {
                                is Result.Success -> result.value
                                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
                            }
                        }

                // Attempt to request
                val frontToken = frontTokenProvider.frontToken()
                try {
                    // Same retry rule as the multipart branch: one more try on
                    // PRECONDITION_FAILED, while other errors are rethrown.
                    sub(frontToken, StoreDeserializer1(adapter))
                } catch (e: FrontServerError) {
                    if (e.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                        cacheCleaner.execute()
                        // Attempt to request again
                        val frontToken = frontTokenProvider.frontToken()
                        sub(frontToken, StoreDeserializer2(adapter))
                    } else throw e
                }
            }
        }
        // Clear caches after the update
        cacheCleaner.execute()
    }
}
