/*
 * A command carrying a list of InLaneParticipantImpl, handled by Moshi through @JsonClass; a
 * missing timestamp becomes the current local time and a missing id becomes participantList.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.player.InLaneParticipantImpl
import jp.jalronix.sugar.domain.player.ParticipantListCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ParticipantListCommandImpl(
    override val list: List<InLaneParticipantImpl>,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = DEFAULT_ID,
) : ParticipantListCommand,
    CommandImpl {
    /**
     * Gives the same id through CommandImpl.Companion, so the id is known without an instance.
     */
    companion object : CommandImpl.Companion {
        private const val DEFAULT_ID = "participantList"
        override val id: String get() = DEFAULT_ID
    }
}
