package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base for the follow button debug layout. The seven buttons are private to the subclass; only
 * the shared click callback is exposed.
 */
public abstract class ActivityFollowButtonDebugBinding extends ViewDataBinding {
  /**
   * Called for a click on any of the buttons. Null makes the clicks do nothing.
   */
  @Bindable
  protected Function0<Unit> mOnClick;

  protected ActivityFollowButtonDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClick(@Nullable Function0<Unit> onClick);

  @Nullable
  public Function0<Unit> getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityFollowButtonDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowButtonDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowButtonDebugBinding>inflateInternal(inflater, R.layout.activity_follow_button_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowButtonDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowButtonDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<ActivityFollowButtonDebugBinding>inflateInternal(inflater, R.layout.activity_follow_button_debug, null, false, component);
  }

  @NonNull
  public static ActivityFollowButtonDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowButtonDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_follow_button_debug layout, since the
    // result is cast to this type.
    return (ActivityFollowButtonDebugBinding)bind(component, view, R.layout.activity_follow_button_debug);
  }
}
