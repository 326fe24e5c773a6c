/*
 * A ParticipantWithIcon that also carries an Int collaborationId.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.participant.ParticipantWithIcon

interface Collaborator: ParticipantWithIcon {
    val collaborationId: Int
}
