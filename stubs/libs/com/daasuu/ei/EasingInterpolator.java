/*
 * Stand-in for com.daasuu:EasingInterpolator, which is not served: an Interpolator for an easing curve.
 */
package com.daasuu.ei;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

/** An animation Interpolator that follows one of the Ease curves. */
public class EasingInterpolator implements Interpolator {
  private final Ease ease;

  public EasingInterpolator(@NonNull Ease ease) {
    this.ease = ease;
  }

  @Override
  public float getInterpolation(float input) {
    switch (ease) {
      case QUAD_IN:
        return input * input;
      case QUAD_OUT:
        return 1f - (1f - input) * (1f - input);
      default:
        throw new IllegalStateException("no curve for " + ease);
    }
  }
}
