/*
 * A reload-wagered-status command. Built with no arguments, it takes the current local time as its
 * timestamp and "reloadWageredStatus" from the companion as its id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ReloadWageredStatusCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class ReloadWageredStatusCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id) : CommandImpl, ReloadWageredStatusCommand {


    companion object : CommandImpl.Companion {
        override val id: String = "reloadWageredStatus"
    }
}
