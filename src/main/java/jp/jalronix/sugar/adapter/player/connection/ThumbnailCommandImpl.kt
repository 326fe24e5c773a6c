/*
 * Defines the "thumbnail" command, carrying a user id and Base64 thumbnail data; its id default
 * matches the companion's id, and the generated Moshi adapter handles its JSON form.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.Base64ThumbnailImpl
import jp.jalronix.sugar.domain.player.ThumbnailCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ThumbnailCommandImpl(
    override val userId: UserIdImpl,
    override val data: Base64ThumbnailImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, ThumbnailCommand {

    companion object : CommandImpl.Companion {
        private const val ID = "thumbnail"
        override val id: String = ID
    }
}
