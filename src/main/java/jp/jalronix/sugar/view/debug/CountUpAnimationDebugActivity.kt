/*
 * Raises a count-up view's count every 50 ms while a button is held and clears it with a reset
 * button. The touch listener starts a coroutine loop on press and cancels it on release or cancel.
 * startCountUp cancels any earlier job first, so only one loop changes the count.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityCountUpAnimationDebugBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountUpAnimationDebugActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCountUpAnimationDebugBinding
    private var countUpJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_count_up_animation_debug)

        // Count up while the button is held down
        binding.countUpButton.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startCountUp()
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> countUpJob?.cancel()
            }

            // Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP or
            // ACTION_CANCEL to reach this listener.
            true
        }

        binding.resetButton.setOnClickListener {
            binding.countUp.reset()
        }
    }

    private fun startCountUp() {
        // Without this, a second ACTION_DOWN would start a parallel loop and double the rate.
        countUpJob?.cancel()
        // lifecycleScope also stops the loop when the activity is destroyed. The Main dispatcher
        // keeps view updates on the UI thread.
        countUpJob = lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                binding.countUp.count += 1
                // 50 ms gives about 20 steps per second, and delay is where a cancel takes effect.
                delay(50)
            }
        }
    }

    companion object {
        /**
         * Builds an explicit Intent for callers to launch this screen.
         */
        fun create(context: Context) = Intent(context, CountUpAnimationDebugActivity::class.java)
    }
}
