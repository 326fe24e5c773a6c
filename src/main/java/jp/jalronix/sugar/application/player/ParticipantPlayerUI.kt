/*
 * Player UI callbacks for participants, adding a notice that closing began.
 */
package jp.jalronix.sugar.application.player

interface ParticipantPlayerUI : PlayerUI {
    fun playerDidEnterClosing()
}
