/*
 * A command holding a required time value. Its timestamp defaults to the moment of creation and
 * its id to the companion's fixed "nextRotation" tag.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.NextRotationCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class NextRotationCommandImpl(
    override val time: LocalDateTime,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : CommandImpl, NextRotationCommand {
    companion object : CommandImpl.Companion {
        override val id get() = "nextRotation"
    }
}
