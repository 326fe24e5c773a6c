package jp.jalronix.sugar.viewSupport.databinding

import android.view.View
import androidx.databinding.BindingAdapter

@Suppress("UNUSED")
object SafeClickBinding {
  @BindingAdapter(value = ["safeClick", "safeClickInterval"], requireAll = false)
  @JvmStatic
  fun safeClick(view: View, click: View.OnClickListener?, interval: Long?) {
    if (click == null) return

    // Disable the view for a while after a click to prevent repeated taps.
    view.setOnClickListener {
      // The listener runs before disabling, so it still sees the view enabled.
      click.onClick(it)
      view.isEnabled = false
      view.isClickable = false
      // Re-enabled after interval milliseconds, or 1000 when unset.
      view.postDelayed({
        view.isEnabled = true
        view.isClickable = true
      }, interval ?: 1000)
    }
  }
}
