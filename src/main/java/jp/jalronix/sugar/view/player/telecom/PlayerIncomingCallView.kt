/*
 * Hosts the incoming-call layout and passes a listener and a Profile to its data binding. In the
 * layout editor (edit mode) the layout is inflated without a binding, so binding stays null, both
 * getters return null and the setters change nothing visible.
 */
package jp.jalronix.sugar.view.player.telecom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsIncomingCallBinding
import jp.jalronix.sugar.domain.Profile

class PlayerIncomingCallView : FrameLayout {

    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    interface Listener {
        fun onAccept()
        fun onReject()
    }

    var listener: Listener? = null
        get() = binding?.listener
        set(value) {
            // The backing field is stored, but the getter reads from the binding, so in edit mode
            // it still returns null.
            field = value
            binding?.listener = value
        }

    var profile: Profile?
        get() = binding?.profile
        set(value) {
            binding?.profile = value
        }

    private var binding: PlayerpartsIncomingCallBinding? = null

    private fun setup() {
        val inflater = LayoutInflater.from(context)
        // Edit mode inflates the plain layout and adds it by hand, because no binding class is
        // produced in that mode.
        binding = if (isInEditMode) {
            addView(inflater.inflate(R.layout.playerparts_incoming_call, null))
            null
        } else {
            // attachToParent is true, so the inflated root becomes a child of this view.
            DataBindingUtil.inflate(inflater, R.layout.playerparts_incoming_call, this, true)
        }
    }
}
