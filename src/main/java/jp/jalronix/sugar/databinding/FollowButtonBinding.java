/*
 * Abstract binding for the follow_button layout, exposing a balloon image and a LinearLayout named
 * longUpgradeButton, plus a bindable FollowButtonViewModel whose setter a subclass implements. The
 * static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.follow_button. When no component is given, they use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.viewSupport.buttons.FollowButtonViewModel;

public abstract class FollowButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView balloon;

  @NonNull
  public final LinearLayout longUpgradeButton;

  /**
   * The current view model; it is null until setModel runs, and getModel returns it unchanged.
   */
  @Bindable
  protected FollowButtonViewModel mModel;

  /**
   * Both views arrive already located by the subclass; this constructor only stores them after the
   * base class is set up with the local field count.
   */
  protected FollowButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView balloon, LinearLayout longUpgradeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balloon = balloon;
    this.longUpgradeButton = longUpgradeButton;
  }

  public abstract void setModel(@Nullable FollowButtonViewModel Model);

  @Nullable
  public FollowButtonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.follow_button, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowButtonBinding>inflateInternal(inflater, R.layout.follow_button, root, attachToRoot, component);
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the caller must add the returned
    // root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.follow_button, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FollowButtonBinding>inflateInternal(inflater, R.layout.follow_button, null, false, component);
  }

  public static FollowButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FollowButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from follow_button and casts the result of the generic bind to
    // this type.
    return (FollowButtonBinding)bind(component, view, R.layout.follow_button);
  }
}
