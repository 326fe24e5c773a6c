/*
 * A command carrying a text body, serialized through Moshi; timestamp defaults to the creation
 * time and id defaults to the companion's fixed "information" value.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.InformationCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class InformationCommandImpl(
    override val body: String,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
) : CommandImpl, InformationCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = "information"
    }
}
