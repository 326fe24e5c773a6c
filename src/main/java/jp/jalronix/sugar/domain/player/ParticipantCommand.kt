/*
 * Command carrying a single InLaneParticipant with the inherited id and timestamp.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.participant.InLaneParticipant

interface ParticipantCommand: Command {
    val participant: InLaneParticipant
}
