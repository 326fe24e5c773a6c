/*
 * A Command that carries a list of InLaneParticipant entries to its handler.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.participant.InLaneParticipant

interface ParticipantListCommand : Command {
    val list: List<InLaneParticipant>
}
