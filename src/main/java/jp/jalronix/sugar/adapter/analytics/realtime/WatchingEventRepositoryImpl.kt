/*
 * Sends one real-time watching event to the tracking server as a GET request, carrying the event's
 * token in a custom header, and discards the response body. Sending is fire-and-forget: a missing
 * server location skips the call, and any exception from the request is swallowed, so store never
 * reports a failure to its caller.
 */
package jp.jalronix.sugar.adapter.analytics.realtime

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.await

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.analytics.realtime.WatchingEventRepository
import jp.jalronix.sugar.domain.analytics.realtime.WatchingTrackingEvent
import jp.jalronix.sugar.infrastructure.Either

/**
 * リアルタイムでの視聴状況をサーバへ配信するための通信に関するリポジトリ実装
 */
class WatchingEventRepositoryImpl(
    val configuration: Configuration
): WatchingEventRepository {

    companion object {
        /**
         * Passed to Fuel's timeout, which takes milliseconds, so this is ten seconds.
         */
        const val TIMEOUT = 10000
        const val TOKEN_HEADER_NAME = "SUGAR_TOKEN"
    }
    private val deserializer = object : Deserializable<String> {
        override fun deserialize(response: Response): String {
            return response.body().asString(null)
        }
    }

    override suspend fun store(event: WatchingTrackingEvent) {
        // Plain string concatenation: a location ending in "/track/" and session id "abc" give
        // ".../track/abc", so the configured location must carry its own trailing separator.
        val url = configuration.trackingServerLocation?.let { it + event.sessionId.rawValue } ?: return
        // Both sides of the Either expose a token, so a value is sent whichever side is present.
        val token = when (val token = event.token) {
            is Either.Right -> token.value.token
            is Either.Left -> token.value.token
        }
        try {
            FuelManager.instance
                .get(url)
                .header(Pair(TOKEN_HEADER_NAME, token))
                .timeout(TIMEOUT)
                .await(deserializer)
        } catch (e: Exception) {
            // 送信の失敗は無視する
        }
    }
}
