/*
 * Stand-in for androidx.emoji:emoji (EmojiCompat, the pre-emoji2 library), which is not served.
 * It hands on to androidx.emoji2's EmojiCompat, which is on the class path.
 */
package androidx.emoji.text;

import androidx.annotation.NonNull;

/** Configures the process-wide emoji2 EmojiCompat. */
public class EmojiCompat {
  private final androidx.emoji2.text.EmojiCompat delegate;

  private EmojiCompat(androidx.emoji2.text.EmojiCompat delegate) {
    this.delegate = delegate;
  }

  /** Initialises emoji2's EmojiCompat with the wrapped configuration; the first call wins, as in emoji2. */
  @NonNull
  public static EmojiCompat init(@NonNull Config config) {
    return new EmojiCompat(androidx.emoji2.text.EmojiCompat.init(config.delegate));
  }

  /** A configuration: wraps the emoji2 configuration that does the loading. */
  public abstract static class Config {
    final androidx.emoji2.text.EmojiCompat.Config delegate;

    Config(androidx.emoji2.text.EmojiCompat.Config delegate) {
      this.delegate = delegate;
    }

    /** true: replace every emoji with EmojiCompat's glyphs, not only those the system font lacks. */
    @NonNull
    public Config setReplaceAll(boolean replaceAll) {
      delegate.setReplaceAll(replaceAll);
      return this;
    }
  }
}
