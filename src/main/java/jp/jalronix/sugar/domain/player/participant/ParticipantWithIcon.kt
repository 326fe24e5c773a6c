package jp.jalronix.sugar.domain.player.participant

import android.net.Uri

interface ParticipantWithIcon : Participant {
    /**
     * Null when the participant has no icon.
     */
    val icon: Uri?
}
