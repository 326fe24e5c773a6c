/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: the credential a login gives.
 */
package com.linecorp.linesdk;

import androidx.annotation.NonNull;

/** The credential that a successful login gives. */
public final class LineCredential {
  private final LineAccessToken accessToken;

  public LineCredential(@NonNull LineAccessToken accessToken) {
    this.accessToken = accessToken;
  }

  @NonNull
  public LineAccessToken getAccessToken() {
    return accessToken;
  }
}
