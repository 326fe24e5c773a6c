/*
 * Defines the "stop" command as a Moshi-adaptable data class; its id defaults to the constant its
 * companion also exposes, so class and instances report one id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.StopCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class StopCommandImpl(
    override val closeSession: Boolean?,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, StopCommand {

    /**
     * Implementing CommandImpl.Companion lets code read the "stop" id from the type without
     * building an instance.
     */
    companion object : CommandImpl.Companion {
        private const val ID = "stop"
        override val id: String = ID
    }
}
