package jp.jalronix.sugar.adapter.player

import android.net.Uri
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.infrastructure.ObjectUtil

data class CollaboratorImpl(
    override val id: UserIdImpl,
    override val name: String,
    override val icon: Uri?,
    override val collaborationId: Int
) : Collaborator {
    companion object {
        /**
         * Returns the argument itself when it is already a CollaboratorImpl; otherwise copies
         * its fields, wrapping the id in UserIdImpl.
         */
        operator fun invoke(domainObject: Collaborator) =
            ObjectUtil.castElseBuild(domainObject) { CollaboratorImpl(
                UserIdImpl(domainObject.id),
                domainObject.name,
                domainObject.icon,
                domainObject.collaborationId
            ) }
    }
}
