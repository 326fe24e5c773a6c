/*
 * A remove-collaborator command with a required userId. Its timestamp defaults to the local time
 * at construction, and its id defaults to the companion's "removeCollaborator".
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.RemoveCollaboratorCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class RemoveCollaboratorCommandImpl(override val userId: UserIdImpl,
                                    override val timestamp: LocalDateTime = LocalDateTime.now(),
                                    override val id: String = Companion.id) : CommandImpl, RemoveCollaboratorCommand {

    /**
     * Implements CommandImpl.Companion, so this command's id can be read from the type without
     * building an instance.
     */
    companion object : CommandImpl.Companion {
        override val id: String = "removeCollaborator"
    }
}
