/*
 * Owns a single local WebRTC audio source and track, creates them lazily, and sets the track on
 * whichever RtpSender was last attached. The microphone is muted by disabling the track rather
 * than detaching it. Both attach and changes to enableMic run the same prepare-then-apply path.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import jp.jalronix.sugar.domain.player.connection.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender

class AudioSourceImpl(private val factory: PeerConnectionFactory, initialEnableMic: Boolean) : AudioSource {

    private var rtcSource: org.webrtc.AudioSource? = null
    private var localAudioTrack: AudioTrack? = null
    private var attachingSender: RtpSender? = null

    override var enableMic = initialEnableMic
        set(value) {
            field = value
            adjustAudioStream()
        }

    /**
     * Disposes the track and source. The next attach or enableMic change creates a new source and track.
     */
    override fun release() {
        // The sender is dropped, so a later enableMic change rebuilds the source and track but
        // does not attach them until attach is called again.
        attachingSender = null
        localAudioTrack?.dispose()
        rtcSource?.dispose()
        localAudioTrack = null
        rtcSource = null
    }

    override fun attach(audioSender: RtpSender) {
        attachingSender = audioSender
        adjustAudioStream()
    }

    private fun prepareAudioSourceIfNeed() {
        // An existing source is reused, so only one source exists between releases.
        val source = rtcSource ?: factory.createAudioSource(MediaConstraints()).also { rtcSource = it }
        if (localAudioTrack == null) {
            localAudioTrack = factory.createAudioTrack("SUGARa0", source)
        }
    }

    private fun adjustAudioStream() {
        prepareAudioSourceIfNeed()
        // Without a sender, the source and track are still created but not attached to anything.
        val sender = attachingSender ?: return
        val track = localAudioTrack ?: return
        track.setEnabled(enableMic)
        // Passing false for takeOwnership leaves the track owned by this class, which disposes it
        // in release().
        sender.setTrack(track, false)
    }

}
