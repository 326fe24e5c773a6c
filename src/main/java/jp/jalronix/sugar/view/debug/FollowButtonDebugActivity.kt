/*
 * Debug screen that shows the follow-button layout and logs a message whenever the binding's click
 * handler runs.
 */
package jp.jalronix.sugar.view.debug

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityFollowButtonDebugBinding

import timber.log.Timber

class FollowButtonDebugActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding: ActivityFollowButtonDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_follow_button_debug)
    // Lets the binding observe LiveData using this activity's lifecycle.
    binding.lifecycleOwner = this
    binding.onClick = {

      Timber.d("shortNotFollow")
    }
  }
}
