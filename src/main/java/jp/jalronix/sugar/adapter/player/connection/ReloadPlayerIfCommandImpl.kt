/*
 * Command that must be given a UserIdImpl, while its timestamp still defaults to construction time
 * and its id to the companion's "reloadPlayerIf"; Moshi generates its JSON adapter from the
 * annotation.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.ReloadPlayerIfCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class ReloadPlayerIfCommandImpl(
    override val userId: UserIdImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ReloadPlayerIfCommandImpl.id,
) : CommandImpl, ReloadPlayerIfCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = "reloadPlayerIf"
    }
}
