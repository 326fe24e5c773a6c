/*
 * Stand-in for androidx.emoji:emoji-appcompat's EmojiAppCompatTextView, which is not served.
 * appcompat 1.7's AppCompatTextView already hands emoji on to androidx.emoji2, so this only names the class.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** An AppCompatTextView; its emoji support comes from AppCompatTextView's emoji2 integration. */
public class EmojiAppCompatTextView extends AppCompatTextView {
  public EmojiAppCompatTextView(Context context) {
    super(context);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
