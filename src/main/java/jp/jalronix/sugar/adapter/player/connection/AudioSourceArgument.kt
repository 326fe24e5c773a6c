/*
 * Holds whether the microphone is enabled for an audio source.
 */
package jp.jalronix.sugar.adapter.player.connection

data class AudioSourceArgument(
    val enableMic: Boolean
)
