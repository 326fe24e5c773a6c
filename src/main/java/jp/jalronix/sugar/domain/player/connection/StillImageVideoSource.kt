/*
 * A VideoSource for still images that adds nothing to the VideoSource members.
 */
package jp.jalronix.sugar.domain.player.connection

interface StillImageVideoSource: VideoSource {
}
