/*
 * Computes pixel positions for the player area and the parts around it (header, footer, osushi)
 * from a view's measure specs. Properties are initialized top to bottom when the class is
 * constructed, and each one depends on those declared above it: sizes, then player height, then
 * the status-bar decision, then the tops. The companion applies the same status-bar rule to an
 * Activity's decor view.
 */
package jp.jalronix.sugar.view.player

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.Window
import jp.jalronix.sugar.viewSupport.statusBarHeight
import jp.jalronix.sugar.viewSupport.layoutSupport.AspectFitCalculator
import kotlin.math.roundToInt

class PlayerLayoutCalculator(
    view: View,
    widthMeasureSpec: Int,
    heightMeasureSpec: Int,
) {

    companion object {
        const val PLAYER_ASPECT = 0.5625 // 16:9

        const val HEADER_DP = 60.0
        const val FOOTER_DP = 60.0
        const val FOOTER_MARGIN_DP = 18.0

        const val OSUSHI_DP = 58.0

        private fun window(context: Context): Window? =
            if (context is Activity) context.window
            else null

        /**
         * Returns false when the context is not an Activity. Otherwise it uses the top of the
         * visible display frame as the status bar height and tests the decor view's leftover
         * height against it.
         */
        fun requireShowStatusBar(context: Context): Boolean {
            val window = window(context) ?: return false
            val rect = Rect().also {
                window.decorView.getWindowVisibleDisplayFrame(it)
            }
            val statusBarHeight = rect.top
            val decorViewHeight = window.decorView.height
            val playerHeight = AspectFitCalculator.height(window.decorView.width, window.decorView.height, PLAYER_ASPECT)
            val showStatusBar = (decorViewHeight - playerHeight >= statusBarHeight)
            return showStatusBar
        }
    }

    val statusBarHeight = view.statusBarHeight
    val contentsViewWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)
    val contentsViewHeight: Int = View.MeasureSpec.getSize(heightMeasureSpec)

    val playerHeight = AspectFitCalculator.height(contentsViewWidth, contentsViewHeight, PLAYER_ASPECT)
    /**
     * This is true when the space left beside the player can hold the status bar. For example, a
     * height of 1000, a player of 600 and a status bar of 80 give 400 >= 80, which is true.
     */
    val showStatusBar = (contentsViewHeight - playerHeight >= statusBarHeight)

    /**
     * When the status bar is shown, its height is added back, so the positions below are measured
     * from the top of the screen.
     */
    val decorViewHeight = if (showStatusBar) contentsViewHeight + statusBarHeight else contentsViewHeight

    val headerHeight = (HEADER_DP * view.context.resources.displayMetrics.density).roundToInt()
    val footerHeight = (FOOTER_DP * view.context.resources.displayMetrics.density).roundToInt()
    val footerBottomMargin = (FOOTER_MARGIN_DP * view.context.resources.displayMetrics.density).roundToInt()

    /**
     * This centres the player vertically, but snaps it up when half the gap is small. For example,
     * a height of 1080, a player of 600, a status bar of 80 and a footer of 180 give 240, so the
     * top is 240. If half the gap were 120, it would be below the footer height, so the top would
     * be 80.
     */
    val playerTop = when {
        !showStatusBar -> 0
        (decorViewHeight - playerHeight) / 2.0 <= statusBarHeight -> 0
        (decorViewHeight - playerHeight) / 2.0 < footerHeight -> statusBarHeight
        else -> ((decorViewHeight - playerHeight) / 2.0).roundToInt()
    }

    val playerBottom = playerTop + playerHeight

    /**
     * The header sits above the player when it fits. Otherwise it overlaps the player's top edge.
     */
    val headerTop = if(playerTop - headerHeight >=0) playerTop - headerHeight else playerTop

    val footerTop = when {
        // If the footer would run past the bottom, it is moved up to overlap the player's bottom
        // edge, then shifted down by the margin.
        playerBottom + footerHeight > decorViewHeight -> playerBottom - footerHeight + footerBottomMargin
        else -> playerBottom
    }

    val osushiHeight = (OSUSHI_DP * view.context.resources.displayMetrics.density).roundToInt()

    /**
     * The osushi part sits directly above the footer.
     */
    val osushiTop = footerTop - osushiHeight
}
