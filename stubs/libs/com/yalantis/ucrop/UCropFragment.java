/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which is not served: the crop screen. It shows the source image with
 * the crop area (the centred crop of the requested aspect ratio) framed by an OverlayView; cropAndSaveImage crops that
 * area, scales it to the maximum result size and writes it as a JPEG to the output Uri. There is no panning or zooming.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.OverlayView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows the image under the crop frame and crops it when asked; reports to its host's UCropFragmentCallback. */
public class UCropFragment extends Fragment {
  public static final String TAG = "UCropFragment";

  private static final int PREVIEW_MAX_SIZE = 1024;
  private static final int JPEG_QUALITY = 90;

  private UCropFragmentCallback callback;
  @Nullable private Bitmap preview;
  private int previewRotation;

  /** The outcome of a crop: RESULT_OK or UCrop.RESULT_ERROR, and the Intent that UCrop.getOutput/getError read. */
  public static class UCropResult {
    public int mResultCode;
    public Intent mResultData;

    public UCropResult(int resultCode, Intent data) {
      mResultCode = resultCode;
      mResultData = data;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof UCropFragmentCallback) {
      callback = (UCropFragmentCallback) getParentFragment();
    } else if (context instanceof UCropFragmentCallback) {
      callback = (UCropFragmentCallback) context;
    } else {
      throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Context context = requireContext();
    Bundle args = requireArguments();
    FrameLayout root = new FrameLayout(context);
    ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);

    ImageView image = new ImageView(context);
    image.setScaleType(ImageView.ScaleType.MATRIX);
    try {
      Uri input = BundleCompat.getParcelable(args, UCrop.EXTRA_INPUT_URI, Uri.class);
      preview = decode(context.getContentResolver(), input, PREVIEW_MAX_SIZE, PREVIEW_MAX_SIZE);
      previewRotation = rotation(context.getContentResolver(), input);
      image.setImageBitmap(preview);
    } catch (IOException e) {
      // Nothing to show; cropAndSaveImage reports the error.
      preview = null;
    }
    root.addView(image, fill);

    OverlayView overlay = new OverlayView(context, null);
    // uCrop's own layout gives the overlay the id view_overlay, which the host may look up; the id resource is the app's.
    int overlayId = getResources().getIdentifier("view_overlay", "id", context.getPackageName());
    overlay.setId(overlayId != 0 ? overlayId : View.generateViewId());
    overlay.setTargetAspectRatio(aspectRatio(args));
    overlay.setCircleDimmedLayer(args.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false));
    overlay.setShowCropFrame(args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true));
    overlay.setCropGridRowCount(args.getInt(UCrop.Options.EXTRA_CROP_GRID_ROW_COUNT, 2));
    overlay.setCropGridColumnCount(args.getInt(UCrop.Options.EXTRA_CROP_GRID_COLUMN_COUNT, 2));
    root.addView(overlay, fill);

    // Fits the image's crop area to whichever OverlayView is in the layout now (the host may swap in its own).
    root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fitPreview(root, image));
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    preview = null;
  }

  /** Crops the source image, writes it to the output Uri and reports the result to the host. */
  public void cropAndSaveImage() {
    Bundle args = requireArguments();
    callback.loadingProgress(true);
    UCropResult result;
    try {
      Uri output = crop(requireContext().getContentResolver(), args);
      result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (IOException | RuntimeException e) {
      result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    callback.loadingProgress(false);
    callback.onCropFinish(result);
  }

  private static float aspectRatio(Bundle args) {
    float x = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
    float y = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
    return x > 0 && y > 0 ? x / y : 0f;
  }

  private void fitPreview(ViewGroup root, ImageView image) {
    OverlayView overlay = null;
    for (int i = 0; i < root.getChildCount(); i++) {
      if (root.getChildAt(i) instanceof OverlayView) {
        overlay = (OverlayView) root.getChildAt(i);
      }
    }
    if (overlay == null || preview == null || overlay.getCropViewRect().isEmpty()) {
      return;
    }
    // The crop area is centred in the upright image, so the image's centre goes to the frame's centre.
    RectF frame = overlay.getCropViewRect();
    boolean quarterTurn = previewRotation % 180 != 0;
    RectF crop = centredCrop(quarterTurn ? preview.getHeight() : preview.getWidth(),
        quarterTurn ? preview.getWidth() : preview.getHeight(), aspectRatio(requireArguments()));
    float scale = Math.max(frame.width() / crop.width(), frame.height() / crop.height());
    Matrix matrix = new Matrix();
    matrix.postTranslate(-preview.getWidth() / 2f, -preview.getHeight() / 2f);
    matrix.postRotate(previewRotation);
    matrix.postScale(scale, scale);
    matrix.postTranslate(overlay.getLeft() - image.getLeft() + frame.centerX(),
        overlay.getTop() - image.getTop() + frame.centerY());
    image.setImageMatrix(matrix);
  }

  /** The largest rectangle of the aspect ratio (0: any) centred in a width x height image. */
  private static RectF centredCrop(float width, float height, float aspectRatio) {
    float cropWidth = width;
    float cropHeight = height;
    if (aspectRatio > 0) {
      if (width / height > aspectRatio) {
        cropWidth = height * aspectRatio;
      } else {
        cropHeight = width / aspectRatio;
      }
    }
    float left = (width - cropWidth) / 2f;
    float top = (height - cropHeight) / 2f;
    return new RectF(left, top, left + cropWidth, top + cropHeight);
  }

  private static Uri crop(ContentResolver resolver, Bundle args) throws IOException {
    Uri input = BundleCompat.getParcelable(args, UCrop.EXTRA_INPUT_URI, Uri.class);
    Uri output = BundleCompat.getParcelable(args, UCrop.EXTRA_OUTPUT_URI, Uri.class);
    if (input == null || output == null) {
      throw new IOException("no input or output Uri");
    }
    int[] size = uprightSize(resolver, input);
    RectF crop = centredCrop(size[0], size[1], aspectRatio(args));
    float scale = 1f;
    int maxWidth = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
    int maxHeight = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
    if (maxWidth > 0 && maxHeight > 0) {
      scale = Math.min(1f, Math.min(maxWidth / crop.width(), maxHeight / crop.height()));
    }
    int outWidth = Math.max(1, Math.round(crop.width() * scale));
    int outHeight = Math.max(1, Math.round(crop.height() * scale));

    // Decoded at the coarsest sampling that still leaves the crop at least as large as the result.
    Bitmap source = decode(resolver, input, Math.round(size[0] * scale), Math.round(size[1] * scale));
    Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
    try {
      boolean quarterTurn = size[2] % 180 != 0;
      float decodedWidth = quarterTurn ? source.getHeight() : source.getWidth();
      float decodedScale = outWidth / (crop.width() * decodedWidth / size[0]);
      Matrix matrix = new Matrix();
      matrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
      matrix.postRotate(size[2]);
      matrix.postScale(decodedScale, decodedScale);
      matrix.postTranslate(outWidth / 2f, outHeight / 2f);
      new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
      try (OutputStream out = openOutput(resolver, output)) {
        if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
          throw new IOException("can't write " + output);
        }
      }
    } finally {
      source.recycle();
      result.recycle();
    }
    return output;
  }

  /** The image's width and height as it is to be seen (after its EXIF rotation), and that rotation in degrees. */
  private static int[] uprightSize(ContentResolver resolver, Uri uri) throws IOException {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    try (InputStream in = open(resolver, uri)) {
      BitmapFactory.decodeStream(in, null, bounds);
    }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      throw new IOException("not an image: " + uri);
    }
    int rotation = rotation(resolver, uri);
    return rotation % 180 == 0
        ? new int[] {bounds.outWidth, bounds.outHeight, rotation}
        : new int[] {bounds.outHeight, bounds.outWidth, rotation};
  }

  private static int rotation(ContentResolver resolver, Uri uri) {
    try (InputStream in = open(resolver, uri)) {
      return new ExifInterface(in).getRotationDegrees();
    } catch (IOException | RuntimeException e) {
      // No readable EXIF data: the image is upright.
      return 0;
    }
  }

  /** Decodes the image (not rotated) subsampled by the largest power of 2 that keeps it at least minWidth x minHeight upright. */
  private static Bitmap decode(ContentResolver resolver, Uri uri, int minWidth, int minHeight) throws IOException {
    if (uri == null) {
      throw new IOException("no input Uri");
    }
    int[] size = uprightSize(resolver, uri);
    int sample = 1;
    while (size[0] / (sample * 2) >= minWidth && size[1] / (sample * 2) >= minHeight) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap;
    try (InputStream in = open(resolver, uri)) {
      bitmap = BitmapFactory.decodeStream(in, null, options);
    }
    if (bitmap == null) {
      throw new IOException("can't decode " + uri);
    }
    return bitmap;
  }

  private static OutputStream openOutput(ContentResolver resolver, Uri uri) throws IOException {
    // A file Uri is written straight to the file, as ContentResolver reads one; other Uris go through their provider.
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
      return new FileOutputStream(uri.getPath());
    }
    OutputStream out = resolver.openOutputStream(uri);
    if (out == null) {
      throw new IOException("can't write " + uri);
    }
    return out;
  }

  private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
    InputStream in = resolver.openInputStream(uri);
    if (in == null) {
      throw new IOException("can't open " + uri);
    }
    return in;
  }
}
