/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: the login screen. The real SDK signs
 * the user in through the LINE app or a browser; here the user types the display name to sign in as. The access token
 * is derived from the channel id and that name, so the same name signs in as the same LINE user and different names as
 * different users.
 */
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesdk.LineApiResponseCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The login screen, built in code: a display-name field (tag "display-name") and two buttons, "Sign in" (tag
 * "sign-in") and "Cancel" (tag "cancel"). Signing in finishes with RESULT_OK and a SUCCESS result holding the access
 * token and the profile (the name and a generated picture); cancelling finishes with RESULT_CANCELED and CANCEL.
 */
public class LineLoginStandInActivity extends Activity {
  private static final int PICTURE_SIZE = 128;

  private String channelId;
  private EditText nameField;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    channelId = getIntent().getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID);
    if (channelId == null || channelId.isEmpty()) {
      finishWith(RESULT_OK, result(LineApiResponseCode.INTERNAL_ERROR).putExtra(LineLoginApi.EXTRA_ERROR_MESSAGE,
          "no channel id"));
      return;
    }

    int padding = Math.round(16 * getResources().getDisplayMetrics().density);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(padding, padding, padding, padding);

    TextView title = new TextView(this);
    title.setText("LINE Login (channel " + channelId + ")");
    layout.addView(title);

    nameField = new EditText(this);
    nameField.setTag("display-name");
    nameField.setHint("Display name");
    nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    layout.addView(nameField);

    Button signIn = new Button(this);
    signIn.setTag("sign-in");
    signIn.setText("Sign in");
    signIn.setOnClickListener(v -> signIn());
    layout.addView(signIn);

    Button cancel = new Button(this);
    cancel.setTag("cancel");
    cancel.setText("Cancel");
    cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, result(LineApiResponseCode.CANCEL)));
    layout.addView(cancel);

    setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private void signIn() {
    String name = nameField.getText().toString().trim();
    if (name.isEmpty()) {
      nameField.setError("Enter a display name");
      return;
    }
    String userKey = sha256Hex(channelId + "\n" + name);
    Intent data = result(LineApiResponseCode.SUCCESS)
        .putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "line-" + channelId + "-" + userKey.substring(0, 32))
        .putExtra(LineLoginApi.EXTRA_DISPLAY_NAME, name);
    Uri picture = writePicture(name, userKey);
    if (picture != null) {
      data.putExtra(LineLoginApi.EXTRA_PICTURE_URL, picture);
    }
    finishWith(RESULT_OK, data);
  }

  /** A square picture in the user's colour with the name's first letter, saved in the cache; null if it can't be saved. */
  private Uri writePicture(String name, String userKey) {
    Bitmap bitmap = Bitmap.createBitmap(PICTURE_SIZE, PICTURE_SIZE, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    int rgb = Integer.parseInt(userKey.substring(0, 6), 16);
    canvas.drawColor(Color.rgb((rgb >> 16) & 0x7f, (rgb >> 8) & 0x7f, rgb & 0x7f));
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setTextSize(PICTURE_SIZE * 0.5f);
    paint.setTextAlign(Paint.Align.CENTER);
    String initial = new String(Character.toChars(name.codePointAt(0)));
    float baseline = PICTURE_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
    canvas.drawText(initial, PICTURE_SIZE / 2f, baseline, paint);

    File file = new File(getCacheDir(), "line-profile-" + userKey.substring(0, 16) + ".png");
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      return null;
    } finally {
      bitmap.recycle();
    }
    return Uri.fromFile(file);
  }

  private static Intent result(LineApiResponseCode code) {
    return new Intent().putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, code.name());
  }

  private void finishWith(int resultCode, Intent data) {
    setResult(resultCode, data);
    finish();
  }

  private static String sha256Hex(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
