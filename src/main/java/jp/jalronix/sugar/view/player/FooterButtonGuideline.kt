package jp.jalronix.sugar.view.player

import android.content.Context
import android.util.AttributeSet

internal class FooterButtonGuideline : PlayerPartsGuideline {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Places the footer buttons at the footer top, below the player or overlapping its bottom.
     */
    override fun topMargin(layoutCalculator: PlayerLayoutCalculator): Int = layoutCalculator.footerTop
}
