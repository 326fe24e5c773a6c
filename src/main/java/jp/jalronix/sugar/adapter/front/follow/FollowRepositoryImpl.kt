/*
 * Implements the follow repository as HTTP calls to the front server. Each operation builds a URL
 * under the configured server location and hands it to executeRequest, along with optional query
 * parameters, a Moshi response adapter and an optional JSON body builder. executeRequest adds
 * basic auth, the default locale's language tag and a token header, then awaits and decodes the
 * Fuel result. follow, unfollow and upgrade clear caches after they succeed, and followings passes
 * each fetched page to weakly held listeners.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.follow.FollowId
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.FollowResult
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

internal class FollowRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
): FollowRepository, AuthenticateFrontAPIUsable {
    /**
     * Listeners are held weakly, so registering one does not keep it alive. Cleared references are
     * skipped when notifying but are never pruned from the list.
     */
    private var listeners: List<WeakReference<FollowRepository.Listener>> = emptyList()

    /**
     * Bridges a Moshi adapter to Fuel's deserializer interface so the response body string is
     * parsed by the same adapters built from the shared Moshi instance.
     */
    private fun <T : Any> responseDeserializable(adapter: JsonAdapter<T>) = object: ResponseDeserializable<T> {
        override fun deserialize(content: String): T? = adapter.fromJson(content)
    }

    // Sends an authenticated request; on a failed precondition the caches are cleared
    // and the request is sent once more with a fresh token.
    private suspend fun <T : Any> executeRequest(
        method: Method,
        url: String,
        parameters: List<Pair<String, Any?>>,
        responseAdapter: JsonAdapter<T>,
        body: (() -> String)? = null
    ): T {
        val manager = FuelManager.instance

        // A new request is built on every call, so the retry never reuses the first request
        // object. The body lambda also runs again, which means the request object is serialized
        // once per attempt.
        suspend fun send(token: FrontToken): T {
            var request = manager.request(method, url, parameters)
            if (body != null) {
                request = request.jsonBody(body())
            }
            val result = request
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(responseDeserializable(responseAdapter))
            return when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }

        val token = frontTokenProvider.frontToken()
        return try {
            send(token)
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED leads to the single retry, and any other error propagates
            // unchanged. The retry fetches the token again after the caches are cleared, and a
            // failure on the retry is thrown to the caller without a further attempt.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) throw e
            cacheCleaner.execute()
            send(frontTokenProvider.frontToken())
        }
    }

    override suspend fun unfollow(userId: UserId) {
        val url = "https://${frontServerLocation}/1.0/followings"
        val requestObject = UnfollowRequest(UserIdImpl(userId))
        val requestAdapter = moshi.adapter(UnfollowRequest::class.java)
        executeRequest(
            Method.DELETE,
            url,
            emptyList(),
            moshi.adapter(UnitSuccessResponse::class.java)
        ) { requestAdapter.toJson(requestObject) }
        // Caches are cleared only after the DELETE succeeds. If executeRequest throws, this line
        // is never reached and the caches stay as they were.
        cacheCleaner.execute()
    }

    override suspend fun follow(userId: UserId, password: String?): ParticipantTokenResult {
        val url = "https://${frontServerLocation}/1.0/followings"
        val requestObject = FollowRequest(UserIdImpl(userId), password)
        val requestAdapter = moshi.adapter(FollowRequest::class.java)
        val result = executeRequest(
            Method.POST,
            url,
            emptyList(),
            moshi.adapter(ParticipantTokenResultImpl::class.java)
        ) { requestAdapter.toJson(requestObject) }
        // The server's token result is returned only after the caches are cleared, so a failed
        // clear prevents the result from reaching the caller.
        cacheCleaner.execute()
        return result
    }

    override suspend fun followings(offset: FollowId?): List<FollowResult> {
        val frontServerLocation = frontServerLocation
        val urlString = "https://${frontServerLocation}/1.1/followings"
        // A null offset sends no query parameters, which requests the first page. Otherwise the
        // offset's raw value is sent as offsetId.
        val parameters = offset?.let { listOf("offsetId" to it.rawValue) }.orEmpty()
        // The list is typed with the concrete FollowResultImpl so Moshi can build instances, while
        // the adapter is exposed as List<FollowResult>.
        val type = Types.newParameterizedType(List::class.java, FollowResultImpl::class.java)
        val adapter = moshi.adapter<List<FollowResult>>(type)
        // Listeners are notified only after the list has been decoded successfully. When the
        // request throws, no listener is called.
        return executeRequest(
            Method.GET,
            urlString,
            parameters,
            adapter
        ).also { result ->
            listeners.forEach { it.get()?.onGetFollowings(result) }
        }
    }

    /**
     * Only the count field of the decoded response is returned.
     */
    override suspend fun followerCount(userId: UserId): Int = executeRequest(
        Method.GET,
        "https://${frontServerLocation}/1.0/followersCount/${userId.rawValue}",
        emptyList(),
        moshi.adapter(CountResponse::class.java)
    ).count

    override suspend fun sessionTokens(): List<ParticipantTokenResult> {
        val frontServerLocation = frontServerLocation
        val urlString = "https://${frontServerLocation}/1.0/followingIds"
        val type = Types.newParameterizedType(List::class.java, ParticipantTokenResultImpl::class.java)
        val adapter = moshi.adapter<List<ParticipantTokenResult>>(type)
        return executeRequest(
            Method.GET,
            urlString,
            emptyList(),
            adapter
        )
    }

    override suspend fun sessionToken(userId: UserId): ParticipantTokenResult? = try {
        val frontServerLocation = frontServerLocation
        executeRequest(
            Method.GET,
            "https://${frontServerLocation}/1.0/followingIds/${userId.rawValue}",
            emptyList(),
            moshi.adapter(ParticipantTokenResultImpl::class.java)
        )
    } catch (e: FrontServerError) {
        // FORBIDDEN and NOT_FOUND are treated as having no token for this user and become null.
        // Every other server error is rethrown.
        when (e.category) {
            FrontServerErrorCategory.FORBIDDEN,
            FrontServerErrorCategory.NOT_FOUND -> null
            else -> throw e
        }
    }

    override suspend fun upgrade(userId: UserId, token: Set<String>): ParticipantTokenResult {
        val url = "https://${frontServerLocation}/1.0/followings"
        // The PUT goes to the same followings endpoint as follow and unfollow, carrying the user
        // id together with the token set.
        val requestObject = UpgradeRequest(UserIdImpl(userId), token)
        val requestAdapter = moshi.adapter(UpgradeRequest::class.java)
        val result = executeRequest(
            Method.PUT,
            url,
            emptyList(),
            moshi.adapter(ParticipantTokenResultImpl::class.java)
        ) { requestAdapter.toJson(requestObject) }
        cacheCleaner.execute()
        return result
    }

    override fun addListener(listener: FollowRepository.Listener) {
        // Adding replaces the list with a new one rather than mutating it. Registering the same
        // listener twice adds two entries, so that listener is notified twice.
        listeners += WeakReference(listener)
    }
}
