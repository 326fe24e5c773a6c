/*
 * Declares the views and model slot of the welcome registration layout, plus the static entry
 * points that create a binding for it. inflate overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with the fragment_welcome_registration layout, and bind attaches
 * to a view already inflated from it. Subclasses receive the resolved views through the
 * constructor and implement setModel, which stores into mModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.registration.RegistrationViewModel;

public abstract class FragmentWelcomeRegistrationBinding extends ViewDataBinding {
  // views
  @NonNull
  public final EmojiTextView introduceSugarDescription;
  @NonNull
  public final EmojiTextView introduceSugarSummary;
  @NonNull
  public final Button registrationLater;
  @NonNull
  public final ScrollView scrollView;
  /**
   * Holds the binding of an included layout rather than a plain view.
   */
  @NonNull
  public final RegistrationSelectLoginMethodButtonsBinding selectLoginMethod;
  // variables
  @Bindable
  @Nullable
  protected RegistrationViewModel mModel;

  /**
   * _localFieldCount is the number of observed objects the subclass registers; all view fields are
   * final, so each reference must be resolved before this runs.
   */
  protected FragmentWelcomeRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView introduceSugarDescription,
      EmojiTextView introduceSugarSummary, Button registrationLater, ScrollView scrollView,
      RegistrationSelectLoginMethodButtonsBinding selectLoginMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introduceSugarDescription = introduceSugarDescription;
    this.introduceSugarSummary = introduceSugarSummary;
    this.registrationLater = registrationLater;
    this.scrollView = scrollView;
    this.selectLoginMethod = selectLoginMethod;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; getModel returns that field
   * as it stands.
   */
  public abstract void setModel(@Nullable RegistrationViewModel Model);

  @Nullable
  public RegistrationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentWelcomeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_welcome_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentWelcomeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_welcome_registration, null, false, component);
  }

  public static FragmentWelcomeRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (FragmentWelcomeRegistrationBinding)bind(component, view, R.layout.fragment_welcome_registration);
  }
}
