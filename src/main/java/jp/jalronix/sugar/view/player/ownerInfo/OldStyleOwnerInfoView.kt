/*
 * Hosts the old-style owner info layout inside a ConstraintLayout and passes a Profile through to
 * its data binding. Each constructor runs setup, which inflates that layout with binding at
 * runtime but as a plain view in the layout editor.
 */
package jp.jalronix.sugar.view.player.ownerInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsOldstyleOwnerInfoBinding
import jp.jalronix.sugar.domain.Profile

class OldStyleOwnerInfoView : ConstraintLayout {
    private var binding: PlayerpartsOldstyleOwnerInfoBinding? = null

    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Reads and writes go straight to the binding, so in edit mode, where binding is null, reads
     * give null and writes are dropped.
     */
    var profile: Profile?
        get() = binding?.profile
        set(value) {
            binding?.profile = value
        }

    private fun setup() {
        val inflater = LayoutInflater.from(context)
        if (isInEditMode) {
            binding = null
            addView(inflater.inflate(R.layout.playerparts_oldstyle_owner_info, null))
            return
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.playerparts_oldstyle_owner_info, this, true)
    }
}
