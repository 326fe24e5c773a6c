/*
 * Icon change that carries the replacement Bitmap; data class equality delegates to the bitmap's
 * equals.
 */
package jp.jalronix.sugar.domain.front.profile

import android.graphics.Bitmap

data class Replace(val bitmap: Bitmap) : IconModification
