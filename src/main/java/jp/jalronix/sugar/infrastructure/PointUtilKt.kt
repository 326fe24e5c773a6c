package jp.jalronix.sugar.infrastructure

import android.graphics.Point
import android.view.View

/**
 * Maps from's local coordinates to to's. With from at (100,200), to at (40,50) and point (5,5),
 * the result is (65,155).
 */
fun Point.convert(from: View, to: View) : Point {
    val fromLocation = IntArray(2).also { from.getLocationOnScreen(it) }
    val toLocation = IntArray(2).also { to.getLocationOnScreen(it) }
    return Point(fromLocation[0] - toLocation[0] + x, fromLocation[1] - toLocation[1] + y)
}

/**
 * The same mapping with the point passed as an argument: point in src's coordinates to dst's.
 * Its JVM name differs from the extension's, whose JVM signature is the same.
 */
@JvmName("convertPoint")
fun convert(point: Point, src: View, dst: View): Point = point.convert(src, dst)
