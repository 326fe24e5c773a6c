/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: why a LINE call failed.
 */
package com.linecorp.linesdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Why a LINE call failed: an HTTP-like code (-1 when there is none) and a message. */
public final class LineApiError {
  /** The error of a call that did not fail. */
  public static final LineApiError DEFAULT = new LineApiError(-1, null);

  private final int httpResponseCode;
  @Nullable private final String message;

  public LineApiError(int httpResponseCode, @Nullable String message) {
    this.httpResponseCode = httpResponseCode;
    this.message = message;
  }

  @NonNull
  @Override
  public String toString() {
    return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
  }
}
