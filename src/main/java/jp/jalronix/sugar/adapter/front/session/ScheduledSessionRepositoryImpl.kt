/*
 * Fetches one owner's scheduled sessions from the front server with an authenticated GET.
 * listByOwnerId builds the adapter, URL and token, then hands them to sendScheduledRequest, which
 * turns a Fuel failure into a FrontServerError when it can. On PRECONDITION_FAILED the cache is
 * cleared and the request is retried once; any other error, or a second failure, propagates.
 */
package jp.jalronix.sugar.adapter.front.session

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Locale

import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.session.ScheduledSession
import jp.jalronix.sugar.domain.front.session.ScheduledSessionRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog

import timber.log.Timber

internal class ScheduledSessionRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
) : ScheduledSessionRepository, AuthenticateFrontAPIUsable {
    override suspend fun listByOwnerId(ownerId: UserId): List<ScheduledSession> {
        // Moshi needs the element type given explicitly, because generic types are erased at
        // runtime.
        val listAdapter = moshi.adapter<List<ScheduledSessionImpl>>(
            Types.newParameterizedType(
                List::class.java,
                ScheduledSessionImpl::class.java
            )
        )

        // The host comes from frontServerLocation's string form, and the owner id is sent as a
        // query parameter.
        val listUrl = "https://$frontServerLocation/1.1/sessions/scheduled" +
                "?ownerId=${ownerId.rawValue}"

        val frontToken = frontTokenProvider.frontToken()
        return try {
            sendScheduledRequest(listAdapter, listUrl, frontToken)
        } catch (e: FrontServerError) {
            when (e.category) {
                FrontServerErrorCategory.PRECONDITION_FAILED -> {
                    // Clear cached data and retry once
                    cacheCleaner.execute()
                    // A fresh token is fetched after clearing the cache rather than reusing
                    // frontToken. Errors here are not caught, so at most two requests are made.
                    sendScheduledRequest(listAdapter, listUrl, frontTokenProvider.frontToken())
                }
                else -> throw e
            }
        }
    }

    private suspend fun sendScheduledRequest(
        listAdapter: JsonAdapter<List<ScheduledSessionImpl>>,
        listUrl: String,
        frontToken: FrontToken
    ): List<ScheduledSessionImpl> {
        // Basic auth is added only when basicAuth is set, and the default locale is sent as a
        // language tag such as ja-JP.
        val request = FuelManager.instance
            .request(Method.GET, listUrl, emptyList())
            .authenticateOpt(basicAuth)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header(buildAuthHeader(frontToken))
            .debugLog(Timber.tag(this::class.java.simpleName))
        // A failure becomes a FrontServerError when toFrontServerError recognizes it, which is
        // what the retry check inspects; otherwise the raw Fuel error is thrown.
        return when (val result = request.awaitObjectResult(ScheduledSessionListDeserializer(listAdapter))) {
            is Result.Success -> result.value
            is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
        }
    }
}
