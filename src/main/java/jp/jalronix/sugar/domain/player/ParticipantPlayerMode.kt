/*
 * Defines three participant modes, each fixing whether WebRTC is skipped, whether the camera and
 * microphone are on, and which label analytics records. WatchOnly is the only mode that sets
 * noWebRtc, and the only one with the microphone off.
 */
package jp.jalronix.sugar.domain.player

enum class ParticipantPlayerMode {
    FullWatch {
        override val noWebRtc = false
        override val enableCamera = true
        override val enableMic = true

        override val analyticsName = "fullWatch"
    },
    /**
     * Keeps the microphone on while turning the camera off.
     */
    ImageOnly {
        override val noWebRtc = false
        override val enableCamera = false
        override val enableMic = true

        override val analyticsName = "imageOnly"
    },
    WatchOnly {
        override val noWebRtc = true
        override val enableCamera = false
        override val enableMic = false

        override val analyticsName = "watchOnly"
    };

    abstract val noWebRtc: Boolean
    abstract val enableCamera: Boolean
    abstract val enableMic: Boolean

    /**
     * Each constant gives its own lower-camel string, so analytics can tell the three modes apart.
     */
    abstract val analyticsName: String
}
