/*
 * Provides two TextView binding adapters. One picks one of three caller-supplied labels according
 * to the player mode. The other sets the text color from a color resource id.
 */
package jp.jalronix.sugar.viewSupport.databinding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode

@Suppress("unused")
object PlayerModeBinding {
  @BindingAdapter("playerMode", "fullWatchLabel", "imageOnlyLabel", "watchOnlyLabel")
  @JvmStatic
  fun playerMode(view: TextView, playerMode: ParticipantPlayerMode?, fullWatchLabel: String, imageOnlyLabel: String, watchOnlyLabel: String) {
    // A null mode leaves the current text untouched instead of clearing it.
    playerMode ?: return
    view.text = when(playerMode) {
      ParticipantPlayerMode.FullWatch -> fullWatchLabel
      ParticipantPlayerMode.ImageOnly -> imageOnlyLabel
      ParticipantPlayerMode.WatchOnly -> watchOnlyLabel
    }
  }

  @BindingAdapter("textColorResId")
  @JvmStatic
  fun textColorResId(view: TextView, colorResId: Int) {
    view.setTextColor(view.context.getColor(colorResId))
  }
}
