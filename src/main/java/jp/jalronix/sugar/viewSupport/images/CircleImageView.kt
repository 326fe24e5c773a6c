package jp.jalronix.sugar.viewSupport.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.jalronix.sugar.infrastructure.extension.isAvailable
import timber.log.Timber

/**
 * Display ImageView as cropped circle
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * A non-null drawable is not shown directly: Glide crops it to a circle and the result is set later,
     * asynchronously, so the view keeps its old image until then. A null drawable clears the view.
     */
    private var pendingTarget: SimpleTarget<Drawable>? = null

    override fun setImageDrawable(drawable: Drawable?) {
        try {
            if (context.isAvailable()) {
                pendingTarget?.let { Glide.with(context).clear(it) }
                if (drawable == null) {
                    super.setImageDrawable(null)
                    return
                }
                // The result goes to super, not this override; calling this override again would
                // start another crop and loop.
                pendingTarget = Glide.with(context).load(drawable).circleCrop().into(SimpleTarget<Drawable> {
                    super.setImageDrawable(it)
                })
            }
        } catch (e: Exception) {
            // Any failure is only logged, leaving the previous image in place.
            Timber.d(e)
        }
    }

    /**
     * A basic target that only calls onComplete when the resource is ready.
     */
    class SimpleTarget<T : Any>(val onComplete: (T) -> Unit) : CustomTarget<T>() {
        /**
         * The placeholder is ignored here, so clearing does not change the view.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            onComplete(resource)
        }
    }
}
