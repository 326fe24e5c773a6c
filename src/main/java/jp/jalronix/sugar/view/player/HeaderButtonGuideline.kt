package jp.jalronix.sugar.view.player

import android.content.Context
import android.util.AttributeSet

internal class HeaderButtonGuideline : PlayerPartsGuideline {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Places the header buttons at the header top, which sits above the player when it fits.
     */
    override fun topMargin(layoutCalculator: PlayerLayoutCalculator): Int = layoutCalculator.headerTop
}
