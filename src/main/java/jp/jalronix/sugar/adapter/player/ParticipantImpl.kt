/*
 * Data-class adapter for a participant holding only id and name. The companion invoke returns an
 * instance of this type unchanged and copies any other Participant, wrapping its id.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.participant.Participant

data class ParticipantImpl(
    override val id: UserIdImpl,
    override val name: String,
) : Participant {
    companion object {
        operator fun invoke(domainObject: Participant): ParticipantImpl {
            if (domainObject is ParticipantImpl) return domainObject
            return ParticipantImpl(UserIdImpl(domainObject.id), domainObject.name)
        }
    }
}
