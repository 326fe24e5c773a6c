/*
 * Inflates the mode-select layout into a ConstraintLayout, hosts a WebRTC preview renderer behind
 * a SuspendableVideoSink, and reports tab selections to a Listener. The enableUpdateProfileImage,
 * listener and playerStatus properties are pushed into the binding and into the image-only tab
 * binding if the tab adapter has already created it. Tabs created later receive these values
 * through onCreateBinder. layoutPreview chooses which preview is visible and whether the sink is
 * suspended; it runs on tab selection and on visibility changes. initialize sets up the renderer
 * at most once, and onPlayerWillClose releases it.
 */
package jp.jalronix.sugar.view.player.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus
import jp.jalronix.sugar.databinding.PlayerpartsModeselectBinding
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabImageonlyBinding
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.domain.player.view.SuspendableVideoSink
import org.webrtc.EglBase

/**
 * [jp.jalronix.sugar.databinding.PlayerpartsModeselectBinding]
 */
class PlayerModeSelectView : ConstraintLayout, CameraPreviewView {

    /**
     * Only onChangeMode is called directly in this class; the other callbacks are reached only
     * through the bindings, which receive this listener.
     */
    interface Listener {
        fun onRequestToggleCamera()
        fun onRequestOpenSelectProfileImage()
        fun onRequestGainCameraPermission()
        fun onRequestGainMicPermission()
        fun onChangeMode(preferMode: ParticipantPlayerMode)
        fun onCloseModeSelect()
    }

    /**
     * Stays null in edit mode because setup returns before inflating, which is why every access
     * uses safe calls.
     */
    private var binding: PlayerpartsModeselectBinding? = null

    /**
     * Guards the renderer's init so it runs at most once for the life of the view.
     */
    private var rtcViewInitialized = false

    private var suspendableVideoSink: SuspendableVideoSink? = null

    override val videoSink: SuspendableVideoSink? get() = suspendableVideoSink

    constructor(context: Context) : super(context, null) {
        setup(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context,
          attrs, defStyleAttr) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // Skips inflation and WebRTC setup in the layout editor, leaving binding and the video
        // sink null.
        if(isInEditMode) return

        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<PlayerpartsModeselectBinding>(inflater, R.layout.playerparts_modeselect, this, true)
        this.binding = binding

        binding.modeSelectTabLayout.listener = object: PlayerModeSelectTabLayout.Listener {
            override fun onCreateBinder(binder: ViewDataBinding) {
                // Only the image-only tab receives the flag and listener; every other tab binding
                // is ignored.
                if(binder !is PlayerpartsModeselectTabImageonlyBinding) return

                val imageOnlyBinding = binder
                imageOnlyBinding.enableUpdateProfileImage = enableUpdateProfileImage
                // Reads binding.listener when the tab is created, so a tab built after the
                // listener was set still gets the current listener.
                imageOnlyBinding.listener = binding.listener
            }

            override fun onSelected(mode: ParticipantPlayerMode) {
                binding.listener?.onChangeMode(mode)
                // Recomputes the preview so that choosing WatchOnly suspends the sink and shows
                // the still preview.
                layoutPreview()
            }
        }

        binding.rtcViewRenderer.setZOrderMediaOverlay(true)
        suspendableVideoSink = SuspendableVideoSink(binding.rtcViewRenderer)

        var array = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerModeSelectView, 0, 0)
        // Reads index 0 of the PlayerModeSelectView styleable, defaulting to true; the assignment
        // runs the setter below.
        enableUpdateProfileImage = array.getBoolean(0, true)
        array.recycle()
    }

    /**
     * Setting this also updates the first image-only tab binding when the adapter has already
     * built one.
     */
    var enableUpdateProfileImage: Boolean = true
        set(value) {
            field = value

            // tab image only
            binding?.modeSelectTabLayout?.adapter?.tabBindings?.firstOrNull { it is PlayerpartsModeselectTabImageonlyBinding }?.let {
                (it as PlayerpartsModeselectTabImageonlyBinding).enableUpdateProfileImage = enableUpdateProfileImage
            }
        }

    var playerStatus: NotOwnerPlayerStatus? = null
        set(value) {
            field = value
            binding?.modeSelectTabLayout?.playerStatus = value
            binding?.playerStatus = value
        }
        get() {
            // Returns the tab layout's value rather than the backing field, so this is null
            // whenever binding is null.
            return binding?.modeSelectTabLayout?.playerStatus
        }

    var listener: Listener? = null
        set(value) {
            field = value
            binding?.listener = value

            // tab image only
            binding?.modeSelectTabLayout?.adapter?.tabBindings?.firstOrNull { it is PlayerpartsModeselectTabImageonlyBinding }?.let {
                (it as PlayerpartsModeselectTabImageonlyBinding).listener = listener
            }
        }
        get() {
            // Returns binding.listener, so this reads null in edit mode even after a listener was
            // set.
            return binding?.listener
        }

    /**
     * When visible and the mode is WatchOnly, the renderer is hidden, the sink is suspended and
     * watchOnlyPreview is shown. When visible with any other mode, including null, the renderer is
     * shown and the sink resumes. When not visible, the renderer is hidden and the sink is
     * suspended, but watchOnlyPreview keeps its current state.
     */
    fun layoutPreview() {
        if(this.visibility == View.VISIBLE) {
            val mode = binding?.modeSelectTabLayout?.playerMode
            if(mode == ParticipantPlayerMode.WatchOnly) {
                binding?.rtcViewRendererFrame?.visibility = View.GONE
                binding?.rtcViewRenderer?.visibility = View.GONE
                videoSink?.isSuspend = true
                binding?.watchOnlyPreview?.visibility = View.VISIBLE
            } else {
                binding?.rtcViewRendererFrame?.visibility = View.VISIBLE
                binding?.rtcViewRenderer?.visibility = View.VISIBLE
                videoSink?.isSuspend = false

                binding?.watchOnlyPreview?.visibility = View.GONE
            }
        } else {
            // 表示停止
            binding?.rtcViewRendererFrame?.visibility = View.GONE
            binding?.rtcViewRenderer?.visibility = View.GONE
            videoSink?.isSuspend = true
        }
    }

    override fun initialize(egl: EglBase.Context) {
        // The flag is set even when binding is null, so a later call will not retry the init.
        if(rtcViewInitialized) return
        rtcViewInitialized = true
        binding?.rtcViewRenderer?.init(egl, null)
    }

    override fun onPlayerWillClose() {
        // rtcViewInitialized is not reset here, so a later initialize call does not init the
        // renderer again.
        binding?.rtcViewRenderer?.release()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility is checked in layoutPreview, even when the change came
        // from an ancestor.
        layoutPreview()
    }
}
