/*
 * A JSON-mapped select command with a nullable user id that every caller must pass; its timestamp
 * defaults to the time of construction and its id to the companion's "select".
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.SelectCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class SelectCommandImpl(
    override val userId: UserIdImpl?,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
) : CommandImpl, SelectCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "select"
    }
}
