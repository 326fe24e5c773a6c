package jp.jalronix.sugar.domain.player.connection

import android.util.Size

/**
 * A null enableDegradeResolution means there is no degrade size; VideoModeFactory sets one only
 * for PARTICIPANT.
 */
data class VideoMode(
    val resolution: Size,

    /**
     * Defined only on participant
     */
    val enableDegradeResolution: Size?
)
