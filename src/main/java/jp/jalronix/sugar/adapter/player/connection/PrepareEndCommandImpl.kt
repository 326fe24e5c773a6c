/*
 * Command with a timestamp defaulting to the current local time and an id defaulting to its
 * companion's constant; Moshi is asked to generate its adapter.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.PrepareEndCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class PrepareEndCommandImpl(
        override val timestamp: LocalDateTime = LocalDateTime.now(),
        override val id: String = Companion.id
) : CommandImpl, PrepareEndCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "prepareEnd"
    }
}
