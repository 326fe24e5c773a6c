package jp.jalronix.sugar.viewSupport.rich

import android.content.Context
import android.util.AttributeSet
import androidx.emoji.widget.EmojiAppCompatTextView

/**
 * The text view for user-written text (names, profiles), which may hold emoji.
 */
class RichEmojiTextView : EmojiAppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
