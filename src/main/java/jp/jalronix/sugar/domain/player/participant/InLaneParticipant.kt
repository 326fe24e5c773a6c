/*
 * Participant with an icon and an optional integer tier.
 */
package jp.jalronix.sugar.domain.player.participant

interface InLaneParticipant : ParticipantWithIcon {
    val tier: Int?
}
