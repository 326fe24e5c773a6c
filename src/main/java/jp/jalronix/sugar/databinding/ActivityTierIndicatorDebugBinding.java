/*
 * Binds the activity_tier_indicator_debug layout to an object that exposes five tier buttons,
 * eighteen TierAnimationView fields and a vibration button, and declares no bindable variables.
 * The constructor only stores the views it is given. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, falling back to DataBindingUtil's
 * default component. Callers drive the animations and buttons directly through the public fields,
 * since the class holds no other state.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView;

public abstract class ActivityTierIndicatorDebugBinding extends ViewDataBinding {
  /**
   * The five tier buttons are plain views; this class attaches no listeners to them, so any click
   * handling is added by the caller.
   */
  @NonNull
  public final Button tier1button;

  @NonNull
  public final Button tier2button;

  @NonNull
  public final Button tier3button;

  @NonNull
  public final Button tier4button;

  @NonNull
  public final Button tier5button;

  /**
   * The animation fields are declared in lexical order of their names, so tierAnimation10 through
   * tierAnimation18 come straight after tierAnimation1 and before tierAnimation2.
   */
  @NonNull
  public final TierAnimationView tierAnimation1;

  @NonNull
  public final TierAnimationView tierAnimation10;

  @NonNull
  public final TierAnimationView tierAnimation11;

  @NonNull
  public final TierAnimationView tierAnimation12;

  @NonNull
  public final TierAnimationView tierAnimation13;

  @NonNull
  public final TierAnimationView tierAnimation14;

  @NonNull
  public final TierAnimationView tierAnimation15;

  @NonNull
  public final TierAnimationView tierAnimation16;

  @NonNull
  public final TierAnimationView tierAnimation17;

  @NonNull
  public final TierAnimationView tierAnimation18;

  @NonNull
  public final TierAnimationView tierAnimation2;

  @NonNull
  public final TierAnimationView tierAnimation3;

  @NonNull
  public final TierAnimationView tierAnimation4;

  @NonNull
  public final TierAnimationView tierAnimation5;

  @NonNull
  public final TierAnimationView tierAnimation6;

  @NonNull
  public final TierAnimationView tierAnimation7;

  @NonNull
  public final TierAnimationView tierAnimation8;

  @NonNull
  public final TierAnimationView tierAnimation9;

  @NonNull
  public final Button vibrationButton;

  /**
   * Parameters follow the same lexical order as the fields: after the five buttons come
   * tierAnimation1, then 10 to 18, then 2 to 9, and vibrationButton comes last. A caller that
   * passes views in numeric order would store them in the wrong fields.
   */
  protected ActivityTierIndicatorDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button tier1button, Button tier2button, Button tier3button,
      Button tier4button, Button tier5button, TierAnimationView tierAnimation1,
      TierAnimationView tierAnimation10, TierAnimationView tierAnimation11,
      TierAnimationView tierAnimation12, TierAnimationView tierAnimation13,
      TierAnimationView tierAnimation14, TierAnimationView tierAnimation15,
      TierAnimationView tierAnimation16, TierAnimationView tierAnimation17,
      TierAnimationView tierAnimation18, TierAnimationView tierAnimation2,
      TierAnimationView tierAnimation3, TierAnimationView tierAnimation4,
      TierAnimationView tierAnimation5, TierAnimationView tierAnimation6,
      TierAnimationView tierAnimation7, TierAnimationView tierAnimation8,
      TierAnimationView tierAnimation9, Button vibrationButton) {
    // The superclass is set up first; the remaining lines only copy each view reference into its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.tier1button = tier1button;
    this.tier2button = tier2button;
    this.tier3button = tier3button;
    this.tier4button = tier4button;
    this.tier5button = tier5button;
    this.tierAnimation1 = tierAnimation1;
    this.tierAnimation10 = tierAnimation10;
    this.tierAnimation11 = tierAnimation11;
    this.tierAnimation12 = tierAnimation12;
    this.tierAnimation13 = tierAnimation13;
    this.tierAnimation14 = tierAnimation14;
    this.tierAnimation15 = tierAnimation15;
    this.tierAnimation16 = tierAnimation16;
    this.tierAnimation17 = tierAnimation17;
    this.tierAnimation18 = tierAnimation18;
    this.tierAnimation2 = tierAnimation2;
    this.tierAnimation3 = tierAnimation3;
    this.tierAnimation4 = tierAnimation4;
    this.tierAnimation5 = tierAnimation5;
    this.tierAnimation6 = tierAnimation6;
    this.tierAnimation7 = tierAnimation7;
    this.tierAnimation8 = tierAnimation8;
    this.tierAnimation9 = tierAnimation9;
    this.vibrationButton = vibrationButton;
  }

  /**
   * Inflates using root's layout parameters; with attachToRoot false the view is not added to
   * root.
   */
  @NonNull
  public static ActivityTierIndicatorDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTierIndicatorDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTierIndicatorDebugBinding>inflateInternal(inflater, R.layout.activity_tier_indicator_debug, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the view starts detached and has no container layout
   * parameters.
   */
  @NonNull
  public static ActivityTierIndicatorDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTierIndicatorDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTierIndicatorDebugBinding>inflateInternal(inflater, R.layout.activity_tier_indicator_debug, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_tier_indicator_debug and casts the result to this
   * type.
   */
  public static ActivityTierIndicatorDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTierIndicatorDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTierIndicatorDebugBinding)bind(component, view, R.layout.activity_tier_indicator_debug);
  }
}
