/*
 * Stand-in for com.daasuu:EasingInterpolator, which is not served: the easing curves the app uses.
 */
package com.daasuu.ei;

/** An easing curve, computed by EasingInterpolator. */
public enum Ease {
  /** Quadratic, starting slow: t². */
  QUAD_IN,
  /** Quadratic, ending slow: 1 - (1 - t)². */
  QUAD_OUT,
}
