/*
 * Binds the activity_subscription_debug layout to an object that exposes its two buttons and two
 * bindable, no-argument Kotlin click callbacks. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is passed. A concrete subclass supplies the two abstract setters and
 * attaches the callbacks to the buttons. The getters return whatever was last set, which may be
 * null.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ActivitySubscriptionDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @Bindable
  protected Function0<Unit> mSubscriptionClickListener;

  @Bindable
  protected Function0<Unit> mRecoveryClickListener;

  protected ActivitySubscriptionDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button5, Button button6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button5 = button5;
    this.button6 = button6;
  }

  /**
   * Implementations must store the value in mSubscriptionClickListener and schedule a rebind;
   * passing null makes later clicks on the matching button do nothing.
   */
  public abstract void setSubscriptionClickListener(@Nullable Function0<Unit> subscriptionClickListener);

  @Nullable
  public Function0<Unit> getSubscriptionClickListener() {
    return mSubscriptionClickListener;
  }

  public abstract void setRecoveryClickListener(@Nullable Function0<Unit> recoveryClickListener);

  @Nullable
  public Function0<Unit> getRecoveryClickListener() {
    return mRecoveryClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ActivitySubscriptionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionDebugBinding>inflateInternal(inflater, R.layout.activity_subscription_debug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static ActivitySubscriptionDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionDebugBinding>inflateInternal(inflater, R.layout.activity_subscription_debug, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_subscription_debug rather than inflating a new
   * one; the result is cast to this type.
   */
  public static ActivitySubscriptionDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubscriptionDebugBinding)bind(component, view, R.layout.activity_subscription_debug);
  }
}
