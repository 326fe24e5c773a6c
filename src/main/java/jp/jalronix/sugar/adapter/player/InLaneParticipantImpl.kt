/*
 * Data-class adapter for an in-lane participant with id, name, optional icon and tier (null by
 * default). The companion invoke converts any InLaneParticipant into this type.
 */
package jp.jalronix.sugar.adapter.player

import android.net.Uri
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.participant.InLaneParticipant

data class InLaneParticipantImpl(
    override val id: UserIdImpl,
    override val name: String,
    override val icon: Uri?,
    override val tier: Int? = null,
) : InLaneParticipant {
    companion object {
        operator fun invoke(domainObject: InLaneParticipant): InLaneParticipantImpl {
            // An instance already of this type is returned as is rather than rebuilt.
            if (domainObject is InLaneParticipantImpl) return domainObject
            return InLaneParticipantImpl(UserIdImpl(domainObject.id), domainObject.name, domainObject.icon, domainObject.tier)
        }
    }
}
