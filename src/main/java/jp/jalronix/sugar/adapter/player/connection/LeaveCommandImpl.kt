/*
 * A leave command for a user, read and written by LeaveCommandImplJsonAdapter. Its timestamp
 * defaults to the creation time and its id to the companion's fixed "leave" tag.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.LeaveCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class LeaveCommandImpl(
    override val userId: UserIdImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : CommandImpl, LeaveCommand {
    companion object : CommandImpl.Companion {
        override val id get() = "leave"
    }
}
