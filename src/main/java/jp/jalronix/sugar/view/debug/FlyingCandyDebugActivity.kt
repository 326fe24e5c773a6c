/*
 * Debug screen that links a wager button to a flying-candy view and gives that view a target point
 * taken from another view's center once layout has run. A reset button sets the wager button's
 * count to 9999.
 */
package jp.jalronix.sugar.view.debug

import android.graphics.Point
import android.graphics.PointF
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityFlyingCandyDebugBinding
import jp.jalronix.sugar.infrastructure.convert

class FlyingCandyDebugActivity : AppCompatActivity() {

  companion object {
    /**
     * Builds the explicit intent that callers use to open this screen.
     */
    fun create(context: Context) = Intent(context, FlyingCandyDebugActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: ActivityFlyingCandyDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_flying_candy_debug)

    // Links the wager button to the candy view in the same layout.
    binding.wagerButton.flyingCandyAnimationView = binding.flyingCandyView
    // Waits for layout, because measured sizes are zero before it; halves use integer division, so
    // 301 x 120 gives (150, 60).
    binding.targetView.doOnLayout {
      val tempCenter = Point(
        it.measuredWidth / 2,
        it.measuredHeight / 2
      )
      // The center is in the target view's own frame, so it goes through convert with both views
      // before it becomes the candy view's target.
      val pos = tempCenter.convert(it, binding.flyingCandyView)
      binding.flyingCandyView.target = PointF(pos)
    }


    binding.resetButton.setOnClickListener {
      binding.wagerButton.count = 9999

    }
  }
}
