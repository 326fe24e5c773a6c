/*
 * Debug screen that shows the in-player store fragment in a container when a button is pressed. It
 * removes the fragment again when the listener callback asks to close, with slide animations both
 * ways. The binding is kept in a late-initialized field so these later calls can reach the
 * container. Full-screen system UI is reapplied on every resume.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityInPlayerStoreDebugBinding
import jp.jalronix.sugar.view.store.InPlayerStoreFragment
import jp.jalronix.sugar.viewSupport.hideSystemUiExceptStatusBar
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent

class InPlayerStoreDebugActivity : AppCompatActivity(), InPlayerStoreFragment.Listener {

  companion object {
    fun create(context: Context) = Intent(context, InPlayerStoreDebugActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets the field that showStore and playerStoreRequestClose read, so it must run before either
    // of them.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_in_player_store_debug)

    binding.showStore.setOnClickListener {
      showStore()
    }
  }

  /**
   * Declared below onCreate but assigned there; reading it before that throws.
   */
  private lateinit var binding: ActivityInPlayerStoreDebugBinding

  /**
   * Runs on every resume, so the full-screen state comes back after the user returns from
   * elsewhere.
   */
  override fun onResume() {
    super.onResume()

    // goto fullscreen mode
    setStatusBarAsTranslucent()
    hideSystemUiExceptStatusBar()
  }

  private fun showStore() {
    val fm = supportFragmentManager
    val fragmentTransaction = fm.beginTransaction()

    // The first animation is for the entering fragment and the second for the exiting one, so a
    // store already shown slides down while the new one slides up.
    fragmentTransaction.setCustomAnimations(
      R.anim.dialog_slide_up,
      R.anim.dialog_slide_down
    )
    // Replace, not add: a second tap swaps in a new store instead of stacking another. No back
    // stack entry is added, so the back key does not pop it.
    fragmentTransaction.replace(
      binding.storeFragmentView.id,
      InPlayerStoreFragment.newInstance()
    )
    fragmentTransaction.commit()
  }

  /**
   * Does nothing when the container is empty, so repeated close requests have no effect.
   */
  override fun playerStoreRequestClose() {
    val fm = supportFragmentManager
    val fragment =
      fm.findFragmentById(binding.storeFragmentView.id)
    if (fragment != null) {
      fm.beginTransaction()
        .setCustomAnimations(
          R.anim.dialog_slide_up,
          R.anim.dialog_slide_down
        )
        .remove(fragment)
        .commit()
    }
  }
}
