/*
 * A command reporting whether the connection is Wi-Fi, with an optional network test result and
 * its timestamp; timestamp defaults to the current local time and id to "waitAllowRTC", which the
 * companion also exposes.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.WaitAllowRTCCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class WaitAllowRTCCommandImpl(
    override val isWifi: Boolean,
    override val networkTestResult: String?,
    override val networkTestTimestamp: Long?,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, WaitAllowRTCCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = ID
        private const val ID: String = "waitAllowRTC"
    }
}
