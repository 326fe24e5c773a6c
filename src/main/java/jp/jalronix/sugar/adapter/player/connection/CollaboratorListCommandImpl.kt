/*
 * Command holding the full list of collaborators, with a timestamp defaulting to the current local
 * time and an id defaulting to a shared constant, which the companion also exposes as id without
 * an instance.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.player.CollaboratorImpl
import jp.jalronix.sugar.domain.player.CollaboratorListCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class CollaboratorListCommandImpl(
    override val list: List<CollaboratorImpl>,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = DEFAULT_ID,
) : CommandImpl, CollaboratorListCommand {

    companion object : CommandImpl.Companion {

        private const val DEFAULT_ID = "collaboratorList"
        override val id = DEFAULT_ID
    }
}
