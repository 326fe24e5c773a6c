/*
 * Shows a participant's mic and camera permission prompts and passes button presses out through
 * Listener. Data binding carries the state: setting playerStatus copies its two permission flags
 * into the binding, and setting listener hands it to the binding. The layout's own expressions
 * then decide what is visible and which callback fires.
 */
package jp.jalronix.sugar.view.player.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus
import jp.jalronix.sugar.databinding.PlayerpartsDevicePermissionParticipantBinding

class ParticipantPlayerDevicePermissionView : FrameLayout {

    interface Listener {
        fun onRequestGainMicPermission()
        fun onRequestGainCameraPermission()
        fun onCloseDevicePermission()
    }

    /**
     * Stays null in edit mode, where no binding exists, so every binding write below is skipped
     * there.
     */
    private var binding: PlayerpartsDevicePermissionParticipantBinding? = null

    constructor(context: Context) : super(context, null) { setup() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setup() }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { setup() }

    private fun setup() {
        val inflater = LayoutInflater.from(context)
        if (isInEditMode) {
            // The layout editor cannot use data binding, so the plain layout is inflated instead
            addView(inflater.inflate(R.layout.playerparts_device_permission_participant, null))
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.playerparts_device_permission_participant, this, true)
        }
    }

    var playerStatus: NotOwnerPlayerStatus? = null
        set(value) {
            field = value
            // A null status is stored, but the flags already on the binding stay as they were.
            if (value == null) return
            binding?.requireGainCameraPermission = value.requireGainCameraPermission
            binding?.requireGainMicPermission = value.requireGainMicPermission
        }

    /**
     * Reads back from the binding, so in edit mode this returns null even after a listener is set.
     */
    var listener: Listener? = null
        get() = binding?.listener
        set(value) {
            field = value
            binding?.listener = field
        }

}
