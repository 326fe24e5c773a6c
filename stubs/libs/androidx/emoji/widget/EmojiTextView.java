/*
 * Stand-in for androidx.emoji:emoji's EmojiTextView, which is not served.
 * It hands on to androidx.emoji2's EmojiTextViewHelper.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** A TextView that shows emoji through EmojiCompat once it is configured. */
public class EmojiTextView extends TextView {
  private EmojiTextViewHelper helper;

  public EmojiTextView(Context context) {
    super(context);
    getHelper().updateTransformationMethod();
  }

  public EmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getHelper().updateTransformationMethod();
  }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getHelper().updateTransformationMethod();
  }

  // TextView's constructor calls setFilters before this class's fields are set, so the helper is made on first use.
  private EmojiTextViewHelper getHelper() {
    if (helper == null) {
      helper = new EmojiTextViewHelper(this);
    }
    return helper;
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    super.setFilters(getHelper().getFilters(filters));
  }

  @Override
  public void setAllCaps(boolean allCaps) {
    super.setAllCaps(allCaps);
    getHelper().setAllCaps(allCaps);
  }
}
