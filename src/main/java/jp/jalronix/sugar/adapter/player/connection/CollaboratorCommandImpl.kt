/*
 * A command carrying a collaborator, with a timestamp that defaults to the construction time and
 * an id that defaults to the companion constant "collaborator".
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.player.CollaboratorImpl
import jp.jalronix.sugar.domain.player.CollaboratorCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class CollaboratorCommandImpl(
    override val collaborator: CollaboratorImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : CollaboratorCommand, CommandImpl {
    /**
     * Its id is the default used when the constructor gets none.
     */
    companion object : CommandImpl.Companion {
        override val id: String = "collaborator"
    }
}
