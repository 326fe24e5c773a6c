/*
 * Samples a peer connection's inbound RTP byte counters on a fixed period and exposes how many
 * video and audio bytes arrived in the last period. A coroutine started at construction calls
 * onTimer every timeInterval seconds. Each tick requests a stats report, and in its callback the
 * current totals become the previous ones, the new totals are stored and the listener is notified.
 * Ticks do nothing until attach(peerConnection) is called, and hangUp stops the polling for the
 * rest of the object's life.
 */
package jp.jalronix.sugar.adapter.player.connection

import java.math.BigInteger
import jp.jalronix.sugar.domain.player.connection.ReceivedBytes
import jp.jalronix.sugar.domain.player.connection.WebRtcStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.VideoTrack
import timber.log.Timber

class WebRtcStatsImpl(
    coroutineScope: CoroutineScope,
    private val timeInterval: Double = 1.0,
) : WebRtcStats {
    override var listener: WebRtcStats.Listener? = null
    private var peerConnection: PeerConnection? = null
    private var remoteAudioTrack: AudioTrack? = null
    private var remoteVideoTrack: VideoTrack? = null
    /**
     * An error in one tick is logged and the loop goes on; cancelling the job ends it through
     * isActive. timeInterval is in seconds, so 1.0 waits 1000 ms and 0.25 waits 250 ms.
     */
    private var timer: Job? = coroutineScope.launch(Dispatchers.Default) {
        while (isActive) {
            try {
                delay((timeInterval * 1000).toLong())
                onTimer()
            } catch (e: Exception) {
                Timber.e(e, "timer")
            }
        }
    }
    /**
     * Keeps the previous/current pair consistent between the stats callback and readers of
     * intervalReceivedBytes.
     */
    private val mutex = Any()
    /**
     * Starts at zero, so the first interval reports the full running total.
     */
    private var previousReceivedBytes = ReceivedBytes(
        video = BigInteger.ZERO,
        audio = BigInteger.ZERO
    )
    private var currentReceived = ReceivedBytes(
        video = BigInteger.ZERO,
        audio = BigInteger.ZERO
    )

    override val intervalReceivedBytes: ReceivedBytes
        get() {
            synchronized(mutex) {
                // The totals are cumulative, so their difference is the bytes of the last period:
                // previous video 1000 and current 1500 give 500.
                val videoBytes = currentReceived.video - previousReceivedBytes.video
                val audioBytes = currentReceived.audio - previousReceivedBytes.audio
                return ReceivedBytes(
                    video = videoBytes,
                    audio = audioBytes
                )
            }
        }

    private fun onTimer() {
        peerConnection?.getStats { rtcStatsReport ->
            synchronized(mutex) {
                previousReceivedBytes = currentReceived
                currentReceived = rtcStatsReport.getReceivedBytes()
                // Runs while holding mutex; the lock is reentrant, so the listener can read
                // intervalReceivedBytes and see the pair just written.
                listener?.onUpdateStats(this)
            }
        }
    }

    private fun RTCStatsReport.getReceivedBytes(): ReceivedBytes {
        var audioBytesReceived: BigInteger? = null
        var videoBytesReceived: BigInteger? = null

        // If several inbound-rtp entries share a media type, the last one visited wins; a type
        // with no entry becomes zero.
        statsMap.entries.forEach {
            if (it.value.type == "inbound-rtp") {
                // Entries without a String mediaType or a BigInteger bytesReceived are skipped.
                val mediaType = it.value.members["mediaType"] as? String?
                mediaType ?: return@forEach

                val bytesReceived = it.value.members["bytesReceived"] as? BigInteger?
                bytesReceived ?: return@forEach

                when (mediaType) {
                    "audio" -> {
                        audioBytesReceived = bytesReceived
                    }
                    "video" -> {
                        videoBytesReceived = bytesReceived
                    }
                    else -> {
                        Timber.w("unknown mediaType: $mediaType -> $bytesReceived")
                    }
                }
            }
        }

        return ReceivedBytes(
            video = videoBytesReceived ?: BigInteger.ZERO,
            audio = audioBytesReceived ?: BigInteger.ZERO
        )
    }

    override fun attach(stream: MediaStream) {
        // Keeps only the first video and audio track, or null when the stream has none.
        remoteVideoTrack = stream.videoTracks.firstOrNull()
        remoteAudioTrack = stream.audioTracks.firstOrNull()
    }

    override fun attach(peerConnection: PeerConnection) {
        this.peerConnection = peerConnection
    }

    override fun hangUp() {
        // The timer is never restarted, and the attached connection stays referenced.
        timer?.cancel()
    }
}
