/*
 * Debug screen for the heart view. One HeartViewDataStoreImpl is both the view's data source and
 * the counter for send-heart taps. A coroutine pushes a rising random score into that store every
 * five seconds and shows the old and new values in a text view. The loop runs only while the
 * activity is at least started.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.player.HeartViewDataStoreImpl
import jp.jalronix.sugar.databinding.ActivityHeartParticleDebugBinding
import jp.jalronix.sugar.view.player.heart.HeartView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.random.Random

class HeartParticleDebugActivity : AppCompatActivity() {

  companion object {
    fun create(context: Context) = Intent(context, HeartParticleDebugActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: ActivityHeartParticleDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_heart_particle_debug)
    // One store instance is shared by the view, the tap listener and the score loop, so all three
    // see the same state.
    val impl = HeartViewDataStoreImpl()
    binding.heartView.dataSource = impl
    binding.heartView.listener = object : HeartView.Listener {
        override fun onClickSendHeart() {
            // Each tap adds one to the store's push count.
            impl.heartViewPushButtonCount += 1
        }
        }
    binding.heartView.sendHeartButton = binding.sendHeart

    lifecycleScope.launch {
      // The block is cancelled on stop and starts again from the top on each start, so lastScore
      // goes back to 0 when the screen returns.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        var lastScore: Long = 0
        while (true) {
          // Adds 0 to 99; for example 0, then 42, then a value from 42 to 141.
          val newScore = lastScore + Random.nextLong(100)
          impl.update(0, newScore)
          // The ?.let skips the text update if the layout has no such view.
          findViewById<TextView>(R.id.textView)?.let {
            it.text = "lastScore : $lastScore\n" +
                "newScore : $newScore"
          }
          // Cancellation on stop takes effect while the loop is suspended here.
          delay(5000)
          lastScore = newScore
        }
      }
    }
  }
}
