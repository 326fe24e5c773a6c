/*
 * Compound view that shows the player's own profile and status from the playerparts_my_info
 * layout. Outside the layout editor, it keeps the data-binding object and forwards profile and
 * playerStatus to it. In edit mode, the layout is inflated without binding, so both properties
 * read null and ignore writes.
 */
package jp.jalronix.sugar.view.player.myInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus
import jp.jalronix.sugar.databinding.PlayerpartsMyInfoBinding
import jp.jalronix.sugar.domain.Profile

class MyInfoView: ConstraintLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    private var binding: PlayerpartsMyInfoBinding? = null

    init { setup() }

    private fun setup() {
        val layoutInflater = LayoutInflater.from(context)
        if(isInEditMode) {
            addView(layoutInflater.inflate(R.layout.playerparts_my_info, null))
        } else {
            // Because attachToParent is true, the inflated root is added directly to this view.
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.playerparts_my_info, this, true)
        }
    }

    var profile: Profile?
        get() = binding?.profile
        set(value) { binding?.profile = value }

    var playerStatus: ParticipantPlayerStatus?
        get() = binding?.playerStatus
        set(value) { binding?.playerStatus = value }

}
