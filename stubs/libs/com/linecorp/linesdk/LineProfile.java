/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: the signed-in user's profile.
 */
package com.linecorp.linesdk;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The signed-in user's LINE profile. */
public final class LineProfile {
  private final String displayName;
  @Nullable private final Uri pictureUrl;

  public LineProfile(@NonNull String displayName, @Nullable Uri pictureUrl) {
    this.displayName = displayName;
    this.pictureUrl = pictureUrl;
  }

  @NonNull
  public String getDisplayName() {
    return displayName;
  }

  @Nullable
  public Uri getPictureUrl() {
    return pictureUrl;
  }
}
