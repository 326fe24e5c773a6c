/*
 * Provides typed references to the three id'd views of activity_count_up_animation_debug, plus
 * static factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated form that takes one. The
 * concrete subclass sets the final fields through the protected constructor, in slot order.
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
import jp.jalronix.sugar.view.player.wager.animations.CountUpAnimationView;

/**
 * Views of activity_count_up_animation_debug: the count-up animation and the two buttons that
 * drive it. The layout has no bindable variables; the activity wires the buttons itself.
 */
public abstract class ActivityCountUpAnimationDebugBinding extends ViewDataBinding {
  @NonNull
  public final CountUpAnimationView countUp;

  @NonNull
  public final Button countUpButton;

  @NonNull
  public final Button resetButton;

  protected ActivityCountUpAnimationDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountUpAnimationView countUp, Button countUpButton,
      Button resetButton) {
    // _localFieldCount is the number of observable slots the base class tracks; the concrete
    // subclass passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.countUp = countUp;
    this.countUpButton = countUpButton;
    this.resetButton = resetButton;
  }

  @NonNull
  public static ActivityCountUpAnimationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; root is otherwise only used
    // to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountUpAnimationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountUpAnimationDebugBinding>inflateInternal(inflater, R.layout.activity_count_up_animation_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountUpAnimationDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // The component is the only extra argument; the view is neither parented nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountUpAnimationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached view tree that the
    // caller must add itself.
    return ViewDataBinding.<ActivityCountUpAnimationDebugBinding>inflateInternal(inflater, R.layout.activity_count_up_animation_debug, null, false, component);
  }

  @NonNull
  public static ActivityCountUpAnimationDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountUpAnimationDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_count_up_animation_debug layout, since the
    // result is cast to this type.
    return (ActivityCountUpAnimationDebugBinding)bind(component, view, R.layout.activity_count_up_animation_debug);
  }
}
