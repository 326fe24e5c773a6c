/*
 * Stand-in for androidx.emoji:emoji's FontRequestEmojiCompatConfig, which is not served.
 * It hands on to androidx.emoji2's FontRequestEmojiCompatConfig (downloadable emoji font).
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.provider.FontRequest;

/** An EmojiCompat configuration whose emoji font comes from a font provider. */
public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
  public FontRequestEmojiCompatConfig(@NonNull Context context, @NonNull FontRequest request) {
    super(new androidx.emoji2.text.FontRequestEmojiCompatConfig(context, request));
  }
}
