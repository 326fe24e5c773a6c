/*
 * Shows either a received WebRTC stream or a local camera preview from an inflated data-binding
 * layout, chosen by mode, and shows neither while this view is hidden. While the view is attached,
 * a background timer posts a tick to the UI thread every second. Each tick copies the status
 * source's no-audio and no-video flags into the binding. onPlayerWillClose stops the timer and
 * releases both surfaces.
 */
package jp.jalronix.sugar.view.player.receive

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsReceiveViewWebrtcBinding
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveStatusSource
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveView
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveViewMode
import org.webrtc.EglBase
import org.webrtc.VideoSink
import timber.log.Timber

class WebRtcReceiveViewStdImpl : FrameLayout, WebRtcReceiveView {
    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    override val rtcView: VideoSink
        get() = binding.rtcView

    /**
     * Repeated initialize calls set up the renderer only once, but they pass the context to the
     * camera preview every time.
     */
    private var rtcViewInitialized: Boolean = false
    override fun initialize(egl: EglBase.Context) {
        if (!rtcViewInitialized) {
            binding.rtcView.init(egl, null)
            rtcViewInitialized = true
        }
        cameraPreviewView.initialize(egl)
    }

    override lateinit var cameraPreviewView: CameraPreviewView
    private lateinit var binding: PlayerpartsReceiveViewWebrtcBinding
    override var isHidden: Boolean
        get() = visibility != View.VISIBLE
        set(value) {
            visibility = if (value == false) View.VISIBLE else View.GONE
        }
    override var receiveStatusSource: WebRtcReceiveStatusSource? = null

    private fun setup() {
        // Every constructor runs this, because the lateinit binding and preview wrapper must exist
        // before any other member reads them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playerparts_receive_view_webrtc, this, true)
        cameraPreviewView = CameraPreviewViewInWebRtcReceiveImpl(binding.cameraPreviewView)

        updateSubviewVisibility()
    }

    private var timer: Timer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    /**
     * The null check makes a second attach without a detach keep the existing timer.
     */
    @Synchronized
    private fun startTimer() {
        if (timer == null) {
            timer = Timer().also {
                // schedule(task, delay, period) fires 1000 ms after attach and then every 1000 ms.
                it.schedule(object : TimerTask() {
                    override fun run() {
                        // run executes on the Timer's own thread, so the work is handed to the UI
                        // thread. While the view is detached, handler is null and that tick is
                        // dropped.
                        handler?.post {
                            onTimer()
                        }
                    }
                }, 1000, 1000)
            }
        }
    }

    @Synchronized
    private fun stopTimer() {
        // Clearing the field lets the next attach create a fresh timer, because a cancelled Timer
        // cannot be scheduled again.
        timer?.cancel()
        timer = null
    }

    private var enableTimer = true

    private fun onTimer() {
        if (enableTimer == false) return
        // With no status source, both flags become false.
        binding.noAudio = receiveStatusSource?.noReceiveAudio ?: false
        binding.noVideo = receiveStatusSource?.noReceiveVideo ?: false
    }

    override fun onPlayerWillClose() {
        stopTimer()
        binding.rtcView.release()
        binding.cameraPreviewView.release()
    }

    var isOverlay: Boolean = false
        set(value) {
            field = value
            // Both surfaces get the same layering flag, so they stack alike relative to other
            // media surfaces.
            binding.rtcView.setZOrderMediaOverlay(value)
            binding.cameraPreviewView.setZOrderMediaOverlay(value)
        }

    override var mode: WebRtcReceiveViewMode = WebRtcReceiveViewMode.RECEIVE
        set(value) {
            if (field != value) {
                field = value
                updateSubviewVisibility()
            }
        }

    private fun updateSubviewVisibility() {
        // RECEIVE shows only the receive view and PREVIEW shows only the preview, but only while
        // this view is shown; otherwise both are off.
        if (mode == WebRtcReceiveViewMode.RECEIVE && isHidden == false) {
            binding.visibleReceive = true
            binding.visiblePreview = false
        } else if (mode == WebRtcReceiveViewMode.PREVIEW && isHidden == false) {
            binding.visibleReceive = false
            binding.visiblePreview = true
        } else {
            binding.visibleReceive = false
            binding.visiblePreview = false
        }
        Timber.d("visibleReceive:${binding.visibleReceive}, visiblePreview:${binding.visiblePreview} ")
    }

    /**
     * This fires for ancestors too, but the rule reads only this view's own visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateSubviewVisibility()
    }

    override var noReceiveCaption: String? = null
        set(value) {
            field = value
            binding.caption.text = value
        }

    var randomColorForDebug: Boolean = false
        set(value) {
            field = value
            // Switching this on paints a random opaque background and replaces every child with
            // one label. Switching it off only updates the field.
            if (randomColorForDebug == true) {
                Random().also {
                    setBackgroundColor(
                        Color.argb(255, it.nextInt(256), it.nextInt(256), it.nextInt(256))
                    )
                }
                removeAllViews()
                addView(TextView(context).also {
                    it.text = "WebRtc"
                })
            }
        }
}
