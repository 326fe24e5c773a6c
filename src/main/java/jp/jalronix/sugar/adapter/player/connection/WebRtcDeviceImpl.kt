/*
 * Manages the local media one WebRTC peer connection sends and the remote media it receives. Local
 * video comes from a camera source or a still-image source, chosen by enableCamera and
 * prepareMode, and local audio from an audio source. Each is built by an injectable builder and
 * attached to the RtpSender from attach(PeerConnection), whichever of source and sender comes
 * second doing the attach. Remote tracks from attach(MediaStream) are drawn into the attached
 * receive view, at a volume set by isMuted. Setting changes either toggle the mic in place or
 * release both sources and rebuild them while capturing.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.karumi.weak.WeakReferenceDelegate
import java.lang.ref.WeakReference
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.player.connection.media.AudioSourceImpl
import jp.jalronix.sugar.adapter.player.connection.media.BitmapSource
import jp.jalronix.sugar.adapter.player.connection.media.CameraVideoSourceImpl
import jp.jalronix.sugar.adapter.player.connection.media.StillImageVideoSourceImpl
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.connection.AudioSource
import jp.jalronix.sugar.domain.player.connection.StillImageVideoSource
import jp.jalronix.sugar.domain.player.connection.VideoSource
import jp.jalronix.sugar.domain.player.connection.WebRtcDevice
import jp.jalronix.sugar.domain.player.connection.WebRtcDeviceListener
import jp.jalronix.sugar.domain.player.connection.WebRtcSetting
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveView
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import org.webrtc.VideoTrack
import timber.log.Timber

class WebRtcDeviceImpl(
    private val applicationContext: Context,
    initialWebRtcSetting: WebRtcSetting,
    private val peerConnectionFactory: PeerConnectionFactory,
    prepareMode: Boolean,
    private val coroutineScope: CoroutineScope,
    private val cameraVideoSourceBuilder: (CameraVideoSourceArgument) -> VideoSource = defaultCameraVideoSourceBuilder(
        applicationContext,
        peerConnectionFactory,
        coroutineScope
    ),
    private val stillImageVideoSourceBuilder: (StillImageVideoSourceArgument) -> StillImageVideoSource = defaultStillImageVideoSourceBuilder(
        applicationContext,
        peerConnectionFactory,
        coroutineScope
    ),
    private val audioSourceBuilder: (AudioSourceArgument) -> AudioSource = defaultAudioSourceBuilder(
        peerConnectionFactory
    ),
) : WebRtcDevice {
    companion object {
        fun defaultCameraVideoSourceBuilder(
            applicationContext: Context,
            factory: PeerConnectionFactory,
            coroutineScope: CoroutineScope
        ): (CameraVideoSourceArgument) -> VideoSource = { argument ->
            CameraVideoSourceImpl(
                applicationContext,
                factory,
                argument.mode,
                argument.useBackCamera,
                argument.caption,
                coroutineScope
            )
        }

        fun defaultStillImageVideoSourceBuilder(
            applicationContext: Context,
            factory: PeerConnectionFactory,
            coroutineScope: CoroutineScope
        ): (StillImageVideoSourceArgument) -> StillImageVideoSource = { argument ->
            StillImageVideoSourceImpl(
                applicationContext,
                factory,
                argument.mode,
                argument.bitmapSource,
                argument.caption,
                coroutineScope
            )
        }

        fun defaultAudioSourceBuilder(
            factory: PeerConnectionFactory
        ): (AudioSourceArgument) -> AudioSource = { argument ->
            AudioSourceImpl(factory, argument.enableMic)
        }
    }

    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    private var audioSender: RtpSender? = null
    private var videoSender: RtpSender? = null

    private var remoteAudioTrack: AudioTrack? = null
    private var remoteVideoTrack: VideoTrack? = null

    override var listener: WebRtcDeviceListener? = null

    /**
     * Prepare mode forces the still-image source and a disabled mic; a change rebuilds the sources
     * (only while capturing), then applies the mic rule to any audio source that exists.
     */
    override var prepareMode: Boolean = prepareMode
        set(value) {
            if (value == field) {
                return
            }
            field = value
            // rebuild the sources for the new mode and update the mic state
            restartCapture()
            onChangeEnableMic()
        }

    /**
     * True from startCapture until stopCapture; new sources start capturing only while it is set.
     */
    private var isCapture: Boolean = false

    override var webRtcSetting: WebRtcSetting = initialWebRtcSetting
        set(value) {
            val previous = field
            field = value
            // A mic change alone is applied to the existing audio source without rebuilding it.
            if (previous.enableMic != value.enableMic) {
                onChangeEnableMic()
            }
            // Any video-related difference releases and rebuilds both sources; changing only the
            // caption, for example, also rebuilds the audio source.
            val cameraChangeNeeded = previous.videoMode != value.videoMode ||
                    previous.enableCamera != value.enableCamera ||
                    previous.useBackCamera != value.useBackCamera ||
                    previous.cameraOffImageUrl != value.cameraOffImageUrl ||
                    previous.caption != value.caption
            if (cameraChangeNeeded) {
                onChangeCamera()
            }
        }

    override var isMuted: MuteReason? = null
        set(value) {
            if (value == field) return
            field = value
            adjustAudioVolume()
        }

    /**
     * Held weakly, so this device does not keep a discarded view alive; once the view is
     * collected, this reads as null.
     */
    private var videoReceive: WebRtcReceiveView? by WeakReferenceDelegate()
    /**
     * Volume for an unmuted remote track; a muted one gets 0.0.
     */
    private val gain = 1.0

    /**
     * Cleared references are skipped when reattaching but stay in the list.
     */
    private val attachingCameraPreviewViews = mutableListOf<WeakReference<CameraPreviewView>>()

    override fun attach(mediaStream: MediaStream) {
        val receivedVideoStreams = mediaStream.videoTracks
        // A stream with no video track is ignored entirely, audio included.
        if (receivedVideoStreams.isEmpty()) {
            return
        }
        remoteVideoTrack = receivedVideoStreams.firstOrNull()
        mediaStream.audioTracks.firstOrNull()?.let { audio ->
            this.remoteAudioTrack = audio
            adjustAudioVolume()
        }
        reattachRemoteVideoTrackToVideoReceive()
    }

    private fun reattachRemoteVideoTrackToVideoReceive() {
        // Runs on Main and does nothing until both a receive view and a remote track exist, so
        // whichever of the two attach calls comes second connects them.
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("reattachRemoteVideoTrackToVideoReceive")
        ) {
            val videoReceive = videoReceive ?: return@launch

            val videoSink = videoReceive.rtcView
            remoteVideoTrack?.addSink(videoSink) ?: return@launch
        }
    }

    private fun adjustAudioVolume() {
        val audioVolume = if (isMuted != null) {
            0.0
        } else {
            gain
        }
        remoteAudioTrack?.setVolume(audioVolume)
    }

    private fun reattachCameraPreview() {
        attachingCameraPreviewViews.forEach {
            val view = it.get() ?: return@forEach
            val videoSource = videoSource
            videoSource?.attach(view)
        }
    }

    override fun attach(cameraPreviewView: CameraPreviewView) {
        coroutineScope.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("attach(cameraPreviewView: CameraPreviewView)")) {
            attachingCameraPreviewViews.add(WeakReference(cameraPreviewView))
            reattachCameraPreview()
        }
    }

    override fun attach(view: WebRtcReceiveView) {
        coroutineScope.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("attach(view: ReceiveView)")) {
            this@WebRtcDeviceImpl.videoReceive = view
            reattachRemoteVideoTrackToVideoReceive()
        }
    }

    override fun attach(peerConnection: PeerConnection) {
        // If the sources do not exist yet, the adjust calls return early and prepareVideoSource or
        // prepareAudioSource attach the sources later.
        val audioSender = peerConnection.createSender("audio", "SUGAR")
        this.audioSender = audioSender
        adjustAudioStream()

        val videoSender = peerConnection.createSender("video", "SUGAR")
        this.videoSender = videoSender
        adjustVideoStream()
    }

    private fun adjustAudioStream() {
        // Needs both a source and a sender; it is called from both sides, so the order of attach
        // and capture start does not matter.
        val source = this.audioSource ?: return
        val sender = this.audioSender ?: return
        source.attach(sender)
    }

    private fun adjustVideoStream() {
        val source = this.videoSource ?: return
        val sender = this.videoSender ?: return
        source.attach(sender)
    }

    private fun removeVideoTrackFromReceiver() {
        val track = this.remoteVideoTrack ?: return
        val view = this.videoReceive ?: return
        track.removeSink(view.rtcView ?: return)
    }

    /**
     * Detaches remote video from the preview and receive views, then releases both local sources
     * and drops the senders and remote tracks.
     */
    override fun hangUp() {
        attachingCameraPreviewViews.forEach { viewRef ->
            val view = viewRef.get() ?: return@forEach
            remoteVideoTrack?.removeSink(view.videoSink)
        }
        removeVideoTrackFromReceiver()

        videoSender = null
        videoSource?.release()
        videoSource = null

        remoteAudioTrack = null
        remoteVideoTrack = null

        audioSender = null
        audioSource?.release()
        audioSource = null
    }

    private fun decideWhichVideoSourcePrepare(): VideoSourceCombinationType {
        // Image whenever the camera is disabled or prepare mode is on; Camera only when neither
        // applies.
        if (!webRtcSetting.enableCamera) {
            // still image mode
            return VideoSourceCombinationType.Image
        }
        if (prepareMode) {
            return VideoSourceCombinationType.Image
        }
        return VideoSourceCombinationType.Camera
    }

    private fun buildCameraVideoSource(): VideoSource? {
        return cameraVideoSourceBuilder(
            CameraVideoSourceArgument(
                webRtcSetting.videoMode,
                webRtcSetting.useBackCamera,
                webRtcSetting.caption
            )
        )
    }

    private fun buildStillVideoSource(): StillImageVideoSource? {
        return stillImageVideoSourceBuilder(
            StillImageVideoSourceArgument(
                object : BitmapSource {
                    // Runs only when the source calls get(), so it reads cameraOffImageUrl from
                    // the setting current at that moment; the blocking Glide get runs on IO, and
                    // any exception falls back to the bundled placeholder image.
                    override suspend fun get(): Bitmap {
                        return withContext(Dispatchers.IO) {
                            try {
                                val glide = Glide
                                    .with(applicationContext)
                                    .asBitmap()
                                    .load(webRtcSetting.cameraOffImageUrl)
                                    .submit()
                                glide.get()
                            } catch (e: Exception) {
                                Timber.e(e, "failed to load bitmap")
                                BitmapFactory.decodeResource(
                                    applicationContext.resources,
                                    R.mipmap.ic_dummy_user_large
                                )
                            }
                        }
                    }
                },
                webRtcSetting.videoMode,
                webRtcSetting.caption
            )
        )
    }

    private fun prepareVideoSource() {
        val whichPrepare = decideWhichVideoSourcePrepare()
        val videoSource = when (whichPrepare) {
            VideoSourceCombinationType.Camera -> buildCameraVideoSource()
            VideoSourceCombinationType.Image -> buildStillVideoSource()
        } ?: throw IllegalStateException("failed to prepare video source")
        this.videoSource = videoSource

        // The new source is attached to the sender and to the live previews before capture starts,
        // then handed to the listener.
        adjustVideoStream()
        reattachCameraPreview()

        if (isCapture) {
            videoSource.startCapture()
        }

        listener?.let { it.webRtcDevice(this, videoSource) }
    }

    override fun startCapture() {
        // The first call builds the sources; later calls only restart the existing video source,
        // and audio is built only if missing.
        isCapture = true
        if (videoSource == null) {
            prepareVideoSource()
        } else {
            videoSource?.startCapture()
        }

        if (audioSource == null) {
            prepareAudioSource()
        }
    }

    override fun stopCapture() {
        // Stopping releases the sources instead of pausing them, so the next startCapture builds
        // new ones.
        isCapture = false
        videoSource?.release()
        videoSource = null

        audioSource?.release()
        audioSource = null
    }

    override fun restartCapture() {
        videoSource?.release()
        videoSource = null

        audioSource?.release()
        audioSource = null

        // While not capturing, this only releases; startCapture rebuilds the sources later.
        if (isCapture) {
            prepareVideoSource()
            prepareAudioSource()
        }
    }

    private fun onChangeCamera() {
        restartCapture()
    }

    private fun prepareAudioSource() {
        val audioSource =
            audioSourceBuilder(AudioSourceArgument(webRtcSetting.enableMic && !prepareMode))
        this.audioSource = audioSource
        adjustAudioStream()
    }

    private fun onChangeEnableMic() {
        audioSource?.enableMic = webRtcSetting.enableMic && !prepareMode
    }
}
