/*
 * Defines a command that carries an endpoint purpose. Its timestamp defaults to the local time at
 * construction, and its id defaults to a fixed string that the companion also returns without
 * needing an instance.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.RequireAdditionalEndpointCommand
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class RequireAdditionalEndpointCommandImpl(
        override val purpose: EndpointPurpose,
        override val timestamp: LocalDateTime = LocalDateTime.now(),
        override val id: String = DEFAULT_ID
): RequireAdditionalEndpointCommand, CommandImpl {
    companion object: CommandImpl.Companion {
        override val id: String get() = DEFAULT_ID
        private const val DEFAULT_ID = "requireAdditionalEndpoint"
    }
}
