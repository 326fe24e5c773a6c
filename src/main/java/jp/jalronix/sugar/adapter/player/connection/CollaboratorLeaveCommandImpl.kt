/*
 * Command naming the user who left as a UserIdImpl; timestamp defaults to the local time at
 * construction and id to a constant that the companion also exposes as id, so both agree.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.CollaboratorLeaveCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class CollaboratorLeaveCommandImpl(
    override val userId: UserIdImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = DEFAULT_ID,
) : CommandImpl, CollaboratorLeaveCommand {

    companion object : CommandImpl.Companion {

        private const val DEFAULT_ID = "collaboratorLeave"
        override val id = DEFAULT_ID
    }
}
