/*
 * Stand-in for com.bosphere.fadingedgelayout:fadingedgelayout, which is not served: a FrameLayout that fades its edges.
 */
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content, children included, fades out towards its edges. The edges are the View's own fading
 * edges: android:requiresFadingEdge picks them (horizontal, vertical or both) and android:fadingEdgeLength sets how far
 * the fade reaches; with neither edge asked for, all four edges fade. View.draw does the fading; this class makes
 * each enabled edge fade at full strength, since a layout that doesn't scroll would otherwise report no edge to fade.
 */
public class FadingEdgeLayout extends FrameLayout {
  public FadingEdgeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isHorizontalFadingEdgeEnabled() && !isVerticalFadingEdgeEnabled()) {
      setHorizontalFadingEdgeEnabled(true);
      setVerticalFadingEdgeEnabled(true);
    }
    // A ViewGroup that draws nothing of its own skips View.draw, where the edges fade.
    setWillNotDraw(false);
  }

  @Override
  protected float getLeftFadingEdgeStrength() {
    return 1f;
  }

  @Override
  protected float getRightFadingEdgeStrength() {
    return 1f;
  }

  @Override
  protected float getTopFadingEdgeStrength() {
    return 1f;
  }

  @Override
  protected float getBottomFadingEdgeStrength() {
    return 1f;
  }
}
