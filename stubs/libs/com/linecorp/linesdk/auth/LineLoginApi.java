/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: the login entry points. The login
 * runs in the stand-in's own LineLoginStandInActivity (the app's manifest declares it), not in the LINE app.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

/** Starts a LINE login and reads its outcome from the result Intent. */
public final class LineLoginApi {
  static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.channelId";
  static final String EXTRA_SCOPES = "com.linecorp.linesdk.scopes";
  static final String EXTRA_RESPONSE_CODE = "com.linecorp.linesdk.responseCode";
  static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.accessToken";
  static final String EXTRA_DISPLAY_NAME = "com.linecorp.linesdk.displayName";
  static final String EXTRA_PICTURE_URL = "com.linecorp.linesdk.pictureUrl";
  static final String EXTRA_ERROR_MESSAGE = "com.linecorp.linesdk.errorMessage";

  private LineLoginApi() {
  }

  /** An Intent that opens the login screen for the channel; start it for a result. */
  @NonNull
  public static Intent getLoginIntent(@NonNull Context context, @NonNull String channelId,
      @NonNull LineAuthenticationParams params) {
    String[] scopes = new String[params.getScopes().size()];
    for (int i = 0; i < scopes.length; i++) {
      Scope scope = params.getScopes().get(i);
      scopes[i] = scope.getCode();
    }
    return new Intent(context, LineLoginStandInActivity.class)
        .putExtra(EXTRA_CHANNEL_ID, channelId)
        .putExtra(EXTRA_SCOPES, scopes);
  }

  /** The outcome that the login screen put into its result Intent. */
  @NonNull
  public static LineLoginResult getLoginResultFromIntent(@Nullable Intent intent) {
    String code = intent == null ? null : intent.getStringExtra(EXTRA_RESPONSE_CODE);
    if (code == null) {
      return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
          new LineApiError(-1, "the Intent holds no login result"));
    }
    LineApiResponseCode responseCode = LineApiResponseCode.valueOf(code);
    if (responseCode != LineApiResponseCode.SUCCESS) {
      return LineLoginResult.error(responseCode, new LineApiError(-1, intent.getStringExtra(EXTRA_ERROR_MESSAGE)));
    }
    String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
    String displayName = intent.getStringExtra(EXTRA_DISPLAY_NAME);
    if (token == null || displayName == null) {
      return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
          new LineApiError(-1, "the login result lacks its access token or profile"));
    }
    Uri pictureUrl = IntentCompat.getParcelableExtra(intent, EXTRA_PICTURE_URL, Uri.class);
    return LineLoginResult.success(new LineCredential(new LineAccessToken(token)),
        new LineProfile(displayName, pictureUrl));
  }
}
