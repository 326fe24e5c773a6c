/*
 * Command data carrying an InLaneParticipantImpl, with timestamp defaulting to the creation time
 * and id to "participant"; the companion exposes that same id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.player.InLaneParticipantImpl
import jp.jalronix.sugar.domain.player.ParticipantCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ParticipantCommandImpl(
        override val participant: InLaneParticipantImpl,
        override val timestamp: LocalDateTime = LocalDateTime.now(),
        override val id: String = "participant"
) : CommandImpl, ParticipantCommand {
    companion object Companion : CommandImpl.Companion {
        override val id: String = "participant"
    }
}
