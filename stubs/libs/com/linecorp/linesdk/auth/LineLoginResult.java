/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: the outcome of a login.
 */
package com.linecorp.linesdk.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

/** The outcome of a login: on success the credential and profile, otherwise the code and error. */
public final class LineLoginResult {
  private final LineApiResponseCode responseCode;
  @Nullable private final LineCredential lineCredential;
  @Nullable private final LineProfile lineProfile;
  private final LineApiError errorData;

  private LineLoginResult(LineApiResponseCode responseCode, @Nullable LineCredential lineCredential,
      @Nullable LineProfile lineProfile, LineApiError errorData) {
    this.responseCode = responseCode;
    this.lineCredential = lineCredential;
    this.lineProfile = lineProfile;
    this.errorData = errorData;
  }

  static LineLoginResult success(@NonNull LineCredential credential, @NonNull LineProfile profile) {
    return new LineLoginResult(LineApiResponseCode.SUCCESS, credential, profile, LineApiError.DEFAULT);
  }

  static LineLoginResult error(@NonNull LineApiResponseCode code, @NonNull LineApiError error) {
    return new LineLoginResult(code, null, null, error);
  }

  @NonNull
  public LineApiResponseCode getResponseCode() {
    return responseCode;
  }

  @Nullable
  public LineCredential getLineCredential() {
    return lineCredential;
  }

  @Nullable
  public LineProfile getLineProfile() {
    return lineProfile;
  }

  @NonNull
  public LineApiError getErrorData() {
    return errorData;
  }
}
