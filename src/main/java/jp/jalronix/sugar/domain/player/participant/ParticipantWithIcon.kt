package jp.jalronix.sugar.domain.player.participant

import android.net.Uri

interface ParticipantWithIcon : Participant {
    /**
     * Non-null, so every such participant must supply an icon.
     */
    val icon: Uri
}
