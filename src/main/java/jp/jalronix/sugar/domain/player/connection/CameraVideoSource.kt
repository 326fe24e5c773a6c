/*
 * A VideoSource fed by a camera, which also reports whether the back camera is in use.
 */
package jp.jalronix.sugar.domain.player.connection

interface CameraVideoSource: VideoSource {

    val useBackCamera: Boolean
}
