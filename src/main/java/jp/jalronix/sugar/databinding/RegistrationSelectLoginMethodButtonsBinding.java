/*
 * Declares the binding for the registration_select_login_method_buttons layout and exposes eight
 * non-null views. These are a button, icon and label each for lineLogin and facebookLogin, plus
 * cancelButton and debugLoginButton. Two nullable Boolean flags, mEnableCancelRegistration and
 * mEnableDebugRegistration, are stored here and returned by the getters. Their setters are
 * abstract so the concrete subclass can track changes and rebind. The static inflate and bind
 * methods all reach ViewDataBinding with this layout's resource id.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public abstract class RegistrationSelectLoginMethodButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button debugLoginButton;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final ImageView facebookLoginIcon;

  @NonNull
  public final TextView facebookLoginLabel;

  @NonNull
  public final Button lineLoginButton;

  @NonNull
  public final ImageView lineLoginIcon;

  @NonNull
  public final TextView lineLoginLabel;

  /**
   * Null is permitted; the subclass in this document treats null as false and hides the matching
   * button.
   */
  @Bindable
  protected Boolean mEnableCancelRegistration;

  @Bindable
  protected Boolean mEnableDebugRegistration;

  /**
   * Parameter order must match the casts in the subclass constructor, which pulls each view from a
   * fixed slot of its bindings array.
   */
  protected RegistrationSelectLoginMethodButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button debugLoginButton, Button facebookLoginButton,
      ImageView facebookLoginIcon, TextView facebookLoginLabel, Button lineLoginButton,
      ImageView lineLoginIcon, TextView lineLoginLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.debugLoginButton = debugLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.facebookLoginIcon = facebookLoginIcon;
    this.facebookLoginLabel = facebookLoginLabel;
    this.lineLoginButton = lineLoginButton;
    this.lineLoginIcon = lineLoginIcon;
    this.lineLoginLabel = lineLoginLabel;
  }

  public abstract void setEnableCancelRegistration(@Nullable Boolean enableCancelRegistration);

  @Nullable
  public Boolean getEnableCancelRegistration() {
    return mEnableCancelRegistration;
  }

  public abstract void setEnableDebugRegistration(@Nullable Boolean enableDebugRegistration);

  @Nullable
  public Boolean getEnableDebugRegistration() {
    return mEnableDebugRegistration;
  }

  @NonNull
  public static RegistrationSelectLoginMethodButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationSelectLoginMethodButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RegistrationSelectLoginMethodButtonsBinding>inflateInternal(inflater, R.layout.registration_select_login_method_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static RegistrationSelectLoginMethodButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationSelectLoginMethodButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RegistrationSelectLoginMethodButtonsBinding>inflateInternal(inflater, R.layout.registration_select_login_method_buttons, null, false, component);
  }

  public static RegistrationSelectLoginMethodButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationSelectLoginMethodButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since bind resolves the binding by
    // the layout id given.
    return (RegistrationSelectLoginMethodButtonsBinding)bind(component, view, R.layout.registration_select_login_method_buttons);
  }
}
