/*
 * Debug screen that drives eighteen tier indicator views together so their animations can be
 * compared side by side. Five buttons each call tierTo on every view with one index from 0 to 4. A
 * separate button calls shake(true) while pressed and shake(false) when released or cancelled. The
 * list all is the only state shared by these listeners.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityTierIndicatorDebugBinding

class TierIndicatorDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTierIndicatorDebugBinding>(this, R.layout.activity_tier_indicator_debug)

        // Each listener applies its call only to the views in this list, so an indicator added to
        // the layout but not listed here is never driven.
        val all = listOf(
            binding.tierAnimation1,
            binding.tierAnimation2,
            binding.tierAnimation3,
            binding.tierAnimation4,
            binding.tierAnimation5,
            binding.tierAnimation6,
            binding.tierAnimation7,
            binding.tierAnimation8,
            binding.tierAnimation9,
            binding.tierAnimation10,
            binding.tierAnimation11,
            binding.tierAnimation12,
            binding.tierAnimation13,
            binding.tierAnimation14,
            binding.tierAnimation15,
            binding.tierAnimation16,
            binding.tierAnimation17,
            binding.tierAnimation18,
        )

        // Button numbers are one-based while tierTo gets a zero-based index, so tier1button passes
        // 0 and tier5button passes 4.
        binding.tier1button.setOnClickListener {
            all.forEach { it.tierTo(0) }
        }
        binding.tier2button.setOnClickListener {
            all.forEach { it.tierTo(1) }
        }
        binding.tier3button.setOnClickListener {
            all.forEach { it.tierTo(2) }
        }
        binding.tier4button.setOnClickListener {
            all.forEach { it.tierTo(3) }
        }
        binding.tier5button.setOnClickListener {
            all.forEach { it.tierTo(4) }
        }

        // A touch listener is used so the shake follows the press itself: ACTION_DOWN starts it,
        // and ACTION_UP or ACTION_CANCEL stops it, so a gesture the parent cancels still ends the
        // shake.
        binding.vibrationButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    all.forEach { it.shake(true) }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    all.forEach { it.shake(false) }
                }
            }
            // Returning true for every event, including ACTION_DOWN, consumes the gesture, so
            // later events such as ACTION_UP keep arriving here; moves are consumed but ignored.
            true
        }
    }

    companion object {

        fun create(context: Context): Intent = Intent(context, TierIndicatorDebugActivity::class.java)
    }
}
