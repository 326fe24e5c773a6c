/*
 * Holds an SDP offer as the start command for Moshi serialization; timestamp defaults to creation
 * time and id to start from the companion.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.StartCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
internal data class StartCommandImpl(
    val sdpOffer: String,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : CommandImpl, StartCommand {

    companion object : CommandImpl.Companion {
        override val id = "start"
    }
}
