/*
 * True when width divided by height is under 0.55: 1080x2340 gives about 0.46 (true), and
 * 1080x1920 gives 0.5625 (false).
 */
package jp.jalronix.sugar.viewSupport

import android.util.DisplayMetrics

fun DisplayMetrics.isVerticallyLong() = widthPixels.toDouble() / heightPixels < 0.55
