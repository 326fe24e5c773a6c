/*
 * A view-count command carrying a count, whose timestamp defaults to the current local time and
 * whose id defaults to "viewCount", which the companion also exposes as the type's id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ViewCountCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ViewCountCommandImpl(
    override val count: Int,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, ViewCountCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = ID
        private const val ID: String = "viewCount"
    }
}
