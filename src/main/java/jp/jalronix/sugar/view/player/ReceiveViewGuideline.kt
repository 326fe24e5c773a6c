/*
 * This is a guideline whose top margin is set to the calculator's playerTop on each measure. Its
 * position therefore tracks the player's top edge as the measured size changes.
 */
package jp.jalronix.sugar.view.player

import android.content.Context
import android.util.AttributeSet

internal class ReceiveViewGuideline : PlayerPartsGuideline {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun topMargin(layoutCalculator: PlayerLayoutCalculator): Int = layoutCalculator.playerTop
}
