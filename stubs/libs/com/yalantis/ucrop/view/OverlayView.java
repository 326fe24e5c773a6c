/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which is not served: the overlay over the image being cropped.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dims the view outside the crop area (a rectangle, or the circle inside it) and draws the crop frame and grid over it.
 * The crop area is the largest rectangle of the target aspect ratio centred inside the view's padding.
 */
public class OverlayView extends View {
  private final RectF cropViewRect = new RectF();
  private final Path circlePath = new Path();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private float targetAspectRatio;
  private int dimmedColor = 0x8c000000;
  private boolean circleDimmedLayer;
  private boolean showCropFrame = true;
  private boolean showCropGrid = true;
  private int cropGridRowCount = 2;
  private int cropGridColumnCount = 2;

  public OverlayView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int stroke = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setColor(Color.WHITE);
    framePaint.setStrokeWidth(stroke);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setColor(0x80ffffff);
    gridPaint.setStrokeWidth(stroke);
  }

  /** The crop area in this view's coordinates; empty until the view is laid out. */
  @NonNull
  public RectF getCropViewRect() {
    return cropViewRect;
  }

  /** width / height of the crop area; 0 or less takes the whole padded area. */
  public void setTargetAspectRatio(float targetAspectRatio) {
    this.targetAspectRatio = targetAspectRatio;
    updateCropViewRect();
    invalidate();
  }

  public void setDimmedColor(int dimmedColor) {
    this.dimmedColor = dimmedColor;
    invalidate();
  }

  public void setCircleDimmedLayer(boolean circleDimmedLayer) {
    this.circleDimmedLayer = circleDimmedLayer;
    invalidate();
  }

  public void setShowCropFrame(boolean showCropFrame) {
    this.showCropFrame = showCropFrame;
    invalidate();
  }

  public void setCropFrameColor(int color) {
    framePaint.setColor(color);
    invalidate();
  }

  public void setCropFrameStrokeWidth(int width) {
    framePaint.setStrokeWidth(width);
    invalidate();
  }

  public void setShowCropGrid(boolean showCropGrid) {
    this.showCropGrid = showCropGrid;
    invalidate();
  }

  public void setCropGridRowCount(int count) {
    cropGridRowCount = count;
    invalidate();
  }

  public void setCropGridColumnCount(int count) {
    cropGridColumnCount = count;
    invalidate();
  }

  public void setCropGridColor(int color) {
    gridPaint.setColor(color);
    invalidate();
  }

  public void setCropGridStrokeWidth(int width) {
    gridPaint.setStrokeWidth(width);
    invalidate();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Also when only the padding changed, which lays the view out again at the same size.
    updateCropViewRect();
  }

  private void updateCropViewRect() {
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    if (width <= 0 || height <= 0) {
      cropViewRect.setEmpty();
      return;
    }
    float cropWidth = width;
    float cropHeight = height;
    if (targetAspectRatio > 0) {
      if (width / height > targetAspectRatio) {
        cropWidth = height * targetAspectRatio;
      } else {
        cropHeight = width / targetAspectRatio;
      }
    }
    float left = getPaddingLeft() + (width - cropWidth) / 2f;
    float top = getPaddingTop() + (height - cropHeight) / 2f;
    cropViewRect.set(left, top, left + cropWidth, top + cropHeight);
    circlePath.reset();
    circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
        Math.min(cropWidth, cropHeight) / 2f, Path.Direction.CW);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    if (cropViewRect.isEmpty()) {
      return;
    }
    drawDimmedLayer(canvas);
    drawCropGrid(canvas);
  }

  private void drawDimmedLayer(Canvas canvas) {
    canvas.save();
    if (circleDimmedLayer) {
      canvas.clipOutPath(circlePath);
    } else {
      canvas.clipOutRect(cropViewRect);
    }
    canvas.drawColor(dimmedColor);
    canvas.restore();
  }

  /** Draws the grid lines inside the crop area and the frame around it, each if shown. */
  protected void drawCropGrid(@NonNull Canvas canvas) {
    if (showCropGrid) {
      for (int i = 1; i < cropGridColumnCount; i++) {
        float x = cropViewRect.left + cropViewRect.width() * i / cropGridColumnCount;
        canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
      }
      for (int i = 1; i < cropGridRowCount; i++) {
        float y = cropViewRect.top + cropViewRect.height() * i / cropGridRowCount;
        canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
      }
    }
    if (showCropFrame) {
      canvas.drawRect(cropViewRect, framePaint);
    }
  }
}
