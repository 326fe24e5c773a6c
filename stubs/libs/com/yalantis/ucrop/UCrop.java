/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which is not served: the builder of a crop and the reader of its
 * result.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;

/** Describes a crop of a source image into a destination Uri, and reads the result Intent that UCropFragment reports. */
public final class UCrop {
  /** The result code of a crop that failed; UCrop.getError reads the error. */
  public static final int RESULT_ERROR = 96;

  static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
  static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
  static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
  static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

  private final Bundle arguments = new Bundle();

  private UCrop(Uri source, Uri destination) {
    arguments.putParcelable(EXTRA_INPUT_URI, source);
    arguments.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  /** A crop of the image at source, written as a JPEG to destination. */
  @NonNull
  public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
    return new UCrop(source, destination);
  }

  /** The crop's width:height; without it the whole image is kept. */
  @NonNull
  public UCrop withAspectRatio(float x, float y) {
    arguments.putFloat(EXTRA_ASPECT_RATIO_X, x);
    arguments.putFloat(EXTRA_ASPECT_RATIO_Y, y);
    return this;
  }

  /** The largest result in pixels; a larger crop is scaled down to fit. */
  @NonNull
  public UCrop withMaxResultSize(int width, int height) {
    arguments.putInt(EXTRA_MAX_SIZE_X, width);
    arguments.putInt(EXTRA_MAX_SIZE_Y, height);
    return this;
  }

  @NonNull
  public UCrop withOptions(@NonNull Options options) {
    arguments.putAll(options.bundle);
    return this;
  }

  /** A fragment that shows the image under the crop frame and crops it on UCropFragment.cropAndSaveImage. */
  @NonNull
  public UCropFragment getFragment() {
    UCropFragment fragment = new UCropFragment();
    fragment.setArguments(new Bundle(arguments));
    return fragment;
  }

  /** The Uri the cropped image was written to, from a RESULT_OK result. */
  @Nullable
  public static Uri getOutput(@NonNull Intent result) {
    return IntentCompat.getParcelableExtra(result, EXTRA_OUTPUT_URI, Uri.class);
  }

  /** Why the crop failed, from a RESULT_ERROR result. */
  @Nullable
  public static Throwable getError(@NonNull Intent result) {
    return IntentCompat.getSerializableExtra(result, EXTRA_ERROR, Throwable.class);
  }

  /** How the crop screen looks. */
  public static class Options {
    static final String EXTRA_CIRCLE_DIMMED_LAYER = "com.yalantis.ucrop.CircleDimmedLayer";
    static final String EXTRA_SHOW_CROP_FRAME = "com.yalantis.ucrop.ShowCropFrame";
    static final String EXTRA_CROP_GRID_ROW_COUNT = "com.yalantis.ucrop.CropGridRowCount";
    static final String EXTRA_CROP_GRID_COLUMN_COUNT = "com.yalantis.ucrop.CropGridColumnCount";
    static final String EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls";

    final Bundle bundle = new Bundle();

    /** Dims outside a circle instead of outside the crop rectangle. */
    public void setCircleDimmedLayer(boolean circle) {
      bundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle);
    }

    public void setCropGridRowCount(int count) {
      bundle.putInt(EXTRA_CROP_GRID_ROW_COUNT, count);
    }

    public void setCropGridColumnCount(int count) {
      bundle.putInt(EXTRA_CROP_GRID_COLUMN_COUNT, count);
    }

    public void setShowCropFrame(boolean show) {
      bundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
    }

    /** The stand-in's crop screen has no bottom controls (the crop is always the centred one), so it never shows any. */
    public void setHideBottomControls(boolean hide) {
      bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
    }
  }
}
