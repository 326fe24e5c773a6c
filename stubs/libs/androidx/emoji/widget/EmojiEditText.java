/*
 * Stand-in for androidx.emoji:emoji's EmojiEditText, which is not served.
 * It hands on to androidx.emoji2's EmojiEditTextHelper.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/** An EditText that shows typed emoji through EmojiCompat once it is configured. */
public class EmojiEditText extends EditText {
  private EmojiEditTextHelper helper;

  public EmojiEditText(Context context) {
    super(context);
    wrapKeyListener();
  }

  public EmojiEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    wrapKeyListener();
  }

  public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    wrapKeyListener();
  }

  // EditText's constructor calls setKeyListener before this class's fields are set, so the helper is made on first use.
  private EmojiEditTextHelper getHelper() {
    if (helper == null) {
      helper = new EmojiEditTextHelper(this);
    }
    return helper;
  }

  private void wrapKeyListener() {
    setKeyListener(super.getKeyListener());
  }

  @Override
  public void setKeyListener(KeyListener keyListener) {
    super.setKeyListener(keyListener == null ? null : getHelper().getKeyListener(keyListener));
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection connection = super.onCreateInputConnection(outAttrs);
    return connection == null ? null : getHelper().onCreateInputConnection(connection, outAttrs);
  }
}
