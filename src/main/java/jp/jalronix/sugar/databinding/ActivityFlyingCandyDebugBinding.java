/*
 * Abstract binding base for the flying candy debug layout. It holds four final view references
 * that the subclass constructor picks out of the mapped views, and offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_flying_candy_debug. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import jp.jalronix.sugar.view.player.wager.animations.WagerButtonBase;
import jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView;

/**
 * Views of activity_flying_candy_debug: a wager button, the flying-candy layer that animates its
 * candies toward targetView, and a reset button. No bindable variables.
 */
public abstract class ActivityFlyingCandyDebugBinding extends ViewDataBinding {
  @NonNull
  public final FlyingCandyAnimationView flyingCandyView;

  @NonNull
  public final Button resetButton;

  /**
   * Typed only as View, so callers get View methods on it without a cast.
   */
  @NonNull
  public final View targetView;

  @NonNull
  public final WagerButtonBase wagerButton;

  /**
   * _localFieldCount sets how many observable slots the base class tracks. The layout's
   * implementation passes 0 because nothing here is observed.
   */
  protected ActivityFlyingCandyDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlyingCandyAnimationView flyingCandyView, Button resetButton,
      View targetView, WagerButtonBase wagerButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flyingCandyView = flyingCandyView;
    this.resetButton = resetButton;
    this.targetView = targetView;
    this.wagerButton = wagerButton;
  }

  @NonNull
  public static ActivityFlyingCandyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both routes
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyingCandyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params, and the
    // returned view is not added to it.
    return ViewDataBinding.<ActivityFlyingCandyDebugBinding>inflateInternal(inflater, R.layout.activity_flying_candy_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlyingCandyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyingCandyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<ActivityFlyingCandyDebugBinding>inflateInternal(inflater, R.layout.activity_flying_candy_debug, null, false, component);
  }

  @NonNull
  public static ActivityFlyingCandyDebugBinding bind(@NonNull View view) {
    // Delegates with the default component. The view must already be an inflated instance of this
    // layout, such as one set by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyingCandyDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_flying_candy_debug layout, since the result
    // is cast to this type.
    return (ActivityFlyingCandyDebugBinding)bind(component, view, R.layout.activity_flying_candy_debug);
  }
}
