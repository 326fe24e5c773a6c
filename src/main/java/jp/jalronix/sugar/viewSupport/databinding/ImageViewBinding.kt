package jp.jalronix.sugar.viewSupport.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.jalronix.sugar.infrastructure.extension.isAvailable

@Suppress("unused")
object ImageViewBinding {
  /**
   * Loads [url] (a String or a Uri) into the view through Glide. [placeholder] is a drawable
   * resource ID shown while loading and on failure; 0 means none. [circleCrop] crops the image to a
   * circle. [loadingView], when given, is shown and played until the load ends either way.
   */
  @BindingAdapter(value = ["imageUrl", "placeholder", "circleCrop", "loadingView"], requireAll = false)
  @JvmStatic
  fun loadImage(
    view: ImageView,
    url: Any?,
    @DrawableRes placeholder: Int,
    circleCrop: Boolean,
    loadingView: LottieAnimationView?
  ) {
    // Glide refuses to start a load for a destroyed activity; the view then keeps its image.
    if (!view.context.isAvailable()) return

    if (url == null) {
      // No image yet: drop any running load and show the placeholder. The loading view keeps
      // playing, because an image is still expected.
      Glide.with(view).clear(view)
      if (placeholder != 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
      loadingView?.show()
      return
    }

    var request = Glide.with(view).load(url)
    if (placeholder != 0) {
      request = request.placeholder(placeholder).error(placeholder)
    }
    if (circleCrop) {
      request = request.circleCrop()
    }
    if (loadingView != null) {
      loadingView.show()
      request = request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
          loadingView.hide()
          // false lets Glide show the error drawable.
          return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
          loadingView.hide()
          // false lets Glide set the image on the view.
          return false
        }
      })
    }
    request.into(view)
  }

  /**
   * Sets a drawable resource on the view; 0 clears the image.
   */
  @BindingAdapter("srcCompat")
  @JvmStatic
  fun srcCompat(view: ImageView, @DrawableRes resId: Int) {
    if (resId == 0) {
      view.setImageDrawable(null)
    } else {
      view.setImageResource(resId)
    }
  }

  private fun LottieAnimationView.show() {
    visibility = View.VISIBLE
    if (!isAnimating) playAnimation()
  }

  private fun LottieAnimationView.hide() {
    cancelAnimation()
    visibility = View.GONE
  }
}
