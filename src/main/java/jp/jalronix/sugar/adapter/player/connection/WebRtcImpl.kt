/*
 * Ties together one WebRTC endpoint's signaling, media device, thumbnail capture and stats, and
 * acts as listener for the first three. Each part is built from an optional injected builder, with
 * a companion default used when none is given. When signaling creates a peer connection or
 * receives a stream, both are handed to the device and to stats. The device's video source goes to
 * thumbnail capture. Connection, ICE, offer, error and thumbnail events are reposted to the outer
 * listener through runOnUiThread. hangUp tears the parts down in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.content.Context
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.ICEConfiguration
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoSource
import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.connection.WebRtcDevice
import jp.jalronix.sugar.domain.player.connection.WebRtcDeviceListener
import jp.jalronix.sugar.domain.player.connection.WebRtcErrorSource
import jp.jalronix.sugar.domain.player.connection.WebRtcListener
import jp.jalronix.sugar.domain.player.connection.WebRtcSetting
import jp.jalronix.sugar.domain.player.connection.WebRtcSignaling
import jp.jalronix.sugar.domain.player.connection.WebRtcSignalingListener
import jp.jalronix.sugar.domain.player.connection.WebRtcStats
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCapture
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureListener
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.infrastructure.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import timber.log.Timber

/**
 * A null builder selects the matching companion default, so tests can inject any part while the
 * others stay real.
 */
class WebRtcImpl(
    private val peerConnectionFactoryProvider: PeerConnectionFactoryProvider,
    val applicationContext: Context,
    initialWebRtcSetting: WebRtcSetting,
    prepareMode: Boolean,
    override val endpointPurpose: EndpointPurpose,
    private val coroutineScope: CoroutineScope,
    iceConfiguration: ICEConfiguration,
    webRtcSignalingBuilder: ((ICEConfiguration) -> WebRtcSignaling)? = null,
    webRtcDeviceBuilder: ((WebRtcSetting, Boolean) -> WebRtcDevice)? = null,
    webRtcThumbnailCaptureBuilder: (() -> WebRtcThumbnailCapture)? = null,
    webRtcStatsBuilder: (() -> WebRtcStats)? = null
) : WebRtc,
    WebRtcSignalingListener,
    WebRtcDeviceListener,
    WebRtcThumbnailCaptureListener {

    override var listener: WebRtcListener? = null

    /**
     * The setter does not run for the initial value. The device and thumbnail capture get that
     * value through their builders instead.
     */
    override var webRtcSetting: WebRtcSetting = initialWebRtcSetting
        set(value) {
            field = value
            device.webRtcSetting = value
            thumbnailCapture.setting = value.thumbnailCaptureSetting
        }

    /**
     * The factory is fetched from the provider only when a default signaling or device builder is
     * actually used. `?:` evaluates its right side only for a null builder.
     */
    private val factory: PeerConnectionFactory by lazy {
        peerConnectionFactoryProvider.factory
    }

    override val signaling: WebRtcSignaling =
        (
            webRtcSignalingBuilder ?: defaultWebRtcSignalingBuilder(factory)
            )(iceConfiguration)

    /**
     * This must be declared after webRtcSetting, which is initialized in declaration order, so
     * that the builder receives the initial setting rather than an unset field.
     */
    override val device: WebRtcDevice =
        (
            webRtcDeviceBuilder ?: defaultWebRtcDeviceBuilder(applicationContext, factory, coroutineScope)
            )(webRtcSetting, prepareMode)

    override val thumbnailCapture: WebRtcThumbnailCapture =
        (
            webRtcThumbnailCaptureBuilder ?: defaultWebRtcThumbnailCaptureBuilder(webRtcSetting.thumbnailCaptureSetting, coroutineScope)
            )()

    override val stats: WebRtcStats =
        (
            webRtcStatsBuilder ?: defaultWebRtcStatsBuilder(coroutineScope)
            )()

    /**
     * The listeners are assigned only after all four parts exist, so callbacks raised while a part
     * is being built do not reach this object.
     */
    init {
        signaling.listener = this
        device.listener = this
        thumbnailCapture.listener = this
    }

    override fun webRtcSignalingOnConnected(signaling: WebRtcSignaling) {
        runOnUiThread(coroutineScope) {
            listener?.webRtcOnConnected(this)
        }
    }

    /**
     * This runs on the signaling callback thread without switching to the UI thread. The device
     * and stats bind to the connection as soon as it exists.
     */
    override fun webRtcSignalingOnCreatePeerConnection(signaling: WebRtcSignaling, connection: PeerConnection) {
        device.attach(connection)
        stats.attach(connection)
    }

    override fun webRctSignalingDidAddStream(signaling: WebRtcSignaling, stream: MediaStream) {
        device.attach(stream)
        stats.attach(stream)
    }

    override fun webRtcSignalingGenerateIceCandidate(signaling: WebRtcSignaling, ice: IceCandidate) {
        // Candidates whose sdpMid is null are dropped and never reach the listener.
        if (ice.sdpMid == null) return
        runOnUiThread(coroutineScope) {
            listener?.webRtc(this, ice)
        }
    }

    override fun webRtcSignalingOnError(signaling: WebRtcSignaling, error: String?, type: WebRtcErrorSource) {
        runOnUiThread(coroutineScope) {
            listener?.webRtc(this, error, type)
        }
    }

    override fun webRtcSignalingOnOffer(signaling: WebRtcSignaling, sdp: String) {
        runOnUiThread(coroutineScope) {
            listener?.webRtc(this, sdp)
        }
    }

    /**
     * Each new video source replaces the one thumbnail capture reads from.
     */
    override fun webRtcDevice(webRtcDevice: WebRtcDevice, videoSource: VideoSource) {
        thumbnailCapture.videoSource = videoSource
    }

    override fun webRtcThumbnailCapture(capture: WebRtcThumbnailCapture, thumbnail: Thumbnail) {
        runOnUiThread(coroutineScope) {
            listener?.webRtc(this, thumbnail)
        }
    }

    /**
     * The device stops first, then thumbnails are suspended, stats stop, and signaling hangs up
     * last. The suspend bypasses webRtcSetting, so that property keeps the previous thumbnail
     * setting. Assigning webRtcSetting again would reapply it.
     */
    override fun hangUp() {
        device.hangUp()
        thumbnailCapture.setting = ThumbnailCaptureSetting(WebRtcThumbnailCaptureInterval.SUSPEND)
        stats.hangUp()
        signaling.hangUp()
    }

    companion object {
        /**
         * This must run once before any PeerConnectionFactory is created. Native logs are routed
         * to Timber at error severity.
         */
        fun initWebRtc(context: Context) {
            val optionBuilder = PeerConnectionFactory.InitializationOptions.builder(context).run {
                enableLog(this, Logging.Severity.LS_ERROR)
            }
            PeerConnectionFactory.initialize(optionBuilder.createInitializationOptions())
        }
        
        private fun enableLog(builder: PeerConnectionFactory.InitializationOptions.Builder, level: Logging.Severity) = builder.apply {
            // The prefix shows the configured level, not the message's own severity. With
            // LS_ERROR, an error with tag T and message M is logged as "[LS_ERROR]T > M".
            // Severities outside the four listed fall to the else branch and are not logged.
            setInjectableLogger({ s, severity, s1 ->
                when (severity) {
                    Logging.Severity.LS_ERROR -> Timber.e("[$level]$s1 > $s")
                    Logging.Severity.LS_WARNING -> Timber.w("[$level]$s1 > $s")
                    Logging.Severity.LS_INFO -> Timber.i("[$level]$s1 > $s")
                    Logging.Severity.LS_VERBOSE -> Timber.d("[$level]$s1 > $s")
                    else -> ""
                }
            }, level)
        }

        /**
         * Each default builder returns a lambda that captures its arguments. A new implementation
         * is built each time the lambda is invoked.
         */
        fun defaultWebRtcStatsBuilder(coroutineScope: CoroutineScope): (() -> WebRtcStats) {
            return { WebRtcStatsImpl(coroutineScope) }
        }

        fun defaultWebRtcThumbnailCaptureBuilder(initialSetting: ThumbnailCaptureSetting, coroutineScope: CoroutineScope): (() -> WebRtcThumbnailCapture) {
            return { WebRtcThumbnailCaptureImpl(initialSetting, coroutineScope) }
        }

        fun defaultWebRtcSignalingBuilder(factory: PeerConnectionFactory): ((ICEConfiguration) -> WebRtcSignaling) {
            return { new -> WebRtcSignalingImpl(factory, new) }
        }

        /**
         * prepareMode is passed through unchanged to WebRtcDeviceImpl along with the setting,
         * context, factory and scope.
         */
        fun defaultWebRtcDeviceBuilder(applicationContext: Context, factory: PeerConnectionFactory, coroutineScope: CoroutineScope): (WebRtcSetting, Boolean) -> WebRtcDevice {
            return { setting, prepareMode -> WebRtcDeviceImpl(applicationContext, setting, factory, prepareMode, coroutineScope) }
        }
    }
}
