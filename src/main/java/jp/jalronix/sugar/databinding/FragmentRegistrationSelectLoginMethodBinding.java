/*
 * Abstract base for the registration login-method screen binding. It holds the nested binding for
 * the included login method buttons, the title text view and the bindable title string. The static
 * inflate and bind overloads resolve to fragment_registration_select_login_method and use
 * DataBindingUtil's default component unless one is passed. setTitleText is left to the subclass.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

/**
 * Binding for the login method screen of the registration flow: a title and the shared login
 * method buttons, included as registration_select_login_method_buttons.
 */
public abstract class FragmentRegistrationSelectLoginMethodBinding extends ViewDataBinding {
  /**
   * This is a binding of its own, so its buttons are reached through this field rather than
   * directly from this class.
   */
  @NonNull
  public final RegistrationSelectLoginMethodButtonsBinding selectLoginMethod;

  /**
   * Held as public final so callers can read or style the title view directly.
   */
  @NonNull
  public final EmojiTextView title;

  /**
   * Shown as the screen title; it depends on where the registration flow started.
   */
  @Bindable
  protected String mTitleText;

  /**
   * Both views arrive already mapped from the inflated layout; the constructor passes the field
   * count to ViewDataBinding and then only stores them.
   */
  protected FragmentRegistrationSelectLoginMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegistrationSelectLoginMethodButtonsBinding selectLoginMethod,
      EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectLoginMethod = selectLoginMethod;
    this.title = title;
  }

  /**
   * Declared abstract so callers holding the base type can set the title.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    // Returns null if mTitleText was never assigned.
    return mTitleText;
  }

  @NonNull
  public static FragmentRegistrationSelectLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSelectLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight to inflateInternal with this screen's layout id.
    return ViewDataBinding.<FragmentRegistrationSelectLoginMethodBinding>inflateInternal(inflater, R.layout.fragment_registration_select_login_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationSelectLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSelectLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.<FragmentRegistrationSelectLoginMethodBinding>inflateInternal(inflater, R.layout.fragment_registration_select_login_method, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationSelectLoginMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSelectLoginMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_registration_select_login_method layout,
    // since the result is cast to this type.
    return (FragmentRegistrationSelectLoginMethodBinding)bind(component, view, R.layout.fragment_registration_select_login_method);
  }
}
