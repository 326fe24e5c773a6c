/*
 * Sends a chat message body to the communication server for one session and returns the time the
 * message was recorded. The constructor fixes the session, host and token. `store` builds a form
 * POST carrying the token header, logs it, waits for the raw response and reads its Date header.
 */
package jp.jalronix.sugar.adapter.player

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.awaitResponse
import java.util.Locale
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.SessionToken
import jp.jalronix.sugar.domain.player.chat.ChatRepository
import jp.jalronix.sugar.infrastructure.net.debugLog
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import timber.log.Timber

class ChatRepositoryImpl(
    private val sessionId: SessionId,
    private val communicationServerLocation: String,
    private val sessionToken: SessionToken,
    private val fuel: FuelManager = FuelManager.instance
) : ChatRepository {

    /**
     * The pattern matches HTTP Date headers; the English locale keeps day and month names parsing
     * the same whatever language the device uses.
     */
    private val datetimeFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss z").withLocale(Locale.ENGLISH)

    override suspend fun store(body: String): LocalDateTime {
        val path = "https://$communicationServerLocation/chats/${sessionId.rawValue}"
        // Fuel sends these pairs as form-encoded fields in the POST body.
        val params = listOf("body" to body)
        val request = fuel
            .request(Method.POST, path, params)
            .header("SUGAR_TOKEN" to sessionToken.token)

        val (_, response, _) = request.debugLog(Timber.tag(javaClass.simpleName))
            .awaitResponse(object : Deserializable<Response> {
                override fun deserialize(response: Response): Response = response
            })
        // Prefer the server's Date header; fall back to the local clock.
        val dateAsUTC = response.headers["Date"]?.firstOrNull()
        // Only a missing Date header falls back to the clock; a malformed one makes the parse
        // throw. The parsed time is converted to the device zone.
        return dateAsUTC
            ?.run { datetimeFormatter.parseDateTime(this).toLocalDateTime() }
            ?: LocalDateTime.now()
    }
}
