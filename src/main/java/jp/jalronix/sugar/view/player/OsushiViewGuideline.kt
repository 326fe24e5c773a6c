/*
 * A PlayerPartsGuideline whose top margin is the layout calculator's osushiTop. Each of the three
 * constructors hands its arguments straight to the base, and the shortest one passes null
 * attributes.
 */
package jp.jalronix.sugar.view.player

import android.content.Context
import android.util.AttributeSet

internal class OsushiViewGuideline : PlayerPartsGuideline {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Places the participant lane just above the footer.
     */
    override fun topMargin(layoutCalculator: PlayerLayoutCalculator): Int = layoutCalculator.osushiTop
}
