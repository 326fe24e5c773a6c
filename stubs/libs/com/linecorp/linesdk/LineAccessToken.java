/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: a LINE access token.
 */
package com.linecorp.linesdk;

import androidx.annotation.NonNull;

/** A LINE access token, as the app's server receives it for verification. */
public final class LineAccessToken {
  private final String tokenString;

  public LineAccessToken(@NonNull String tokenString) {
    this.tokenString = tokenString;
  }

  @NonNull
  public String getTokenString() {
    return tokenString;
  }
}
