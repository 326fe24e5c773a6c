package jp.jalronix.sugar.viewSupport.rich

import android.view.View
import android.view.animation.Animation

/**
 * Plays the animations on this view one after another, each starting when the one before has run
 * for its whole duration (start offset included), then calls onAnimationsEnd. The steps are timed
 * rather than chained through animation listeners, so the same Animation objects may be played on
 * several views at once. An empty array calls onAnimationsEnd at once.
 */
fun View.startAnimations(animations: Array<Animation>, onAnimationsEnd: (() -> Unit)? = null) {
    val first = animations.firstOrNull()
    if (first == null) {
        onAnimationsEnd?.invoke()
        return
    }
    startAnimation(first)
    postDelayed({
        startAnimations(animations.copyOfRange(1, animations.size), onAnimationsEnd)
    }, first.computeDurationHint())
}
