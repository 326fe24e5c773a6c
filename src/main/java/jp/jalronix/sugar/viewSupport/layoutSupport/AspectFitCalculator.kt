package jp.jalronix.sugar.viewSupport.layoutSupport

import kotlin.math.roundToInt

object AspectFitCalculator {

    /**
     * Height of the largest box with the given width-to-height aspect that fits in width x height.
     * The box fills the width if its height fits, else it takes the whole height. For example,
     * 1080x2400 with 0.5625 gives 1920, and 1080x1600 gives 1600.
     */
    fun height(width: Int, height: Int, aspect: Double): Int {
        val fitHeight = width / aspect
        return if (fitHeight < height) fitHeight.roundToInt() else height
    }
}
