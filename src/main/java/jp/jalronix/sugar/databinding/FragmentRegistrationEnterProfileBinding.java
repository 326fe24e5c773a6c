/*
 * Declares the binding for the registration profile-entry layout. It keeps final references to ten
 * views from fragment_registration_enter_profile and to the bound
 * RegistrationEnterProfileViewModel. Static entry points either inflate that layout or bind an
 * existing view. The overloads that take no component pass DataBindingUtil's default component to
 * the overloads that take one, and those call ViewDataBinding's inflateInternal or bind with the
 * layout id. A subclass supplies setModel, and its constructor fills the view fields.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileViewModel;

public abstract class FragmentRegistrationEnterProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdaySelectArea;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiTextView inputProfileLabel;

  @NonNull
  public final EmojiTextView introduceSugarSummary;

  @NonNull
  public final EmojiEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputArea;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final CheckBox skipBirthdayCheckForDebug;

  @Bindable
  protected RegistrationEnterProfileViewModel mModel;

  protected FragmentRegistrationEnterProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText birthday, TextInputLayout birthdaySelectArea,
      ImageView icon, EmojiTextView inputProfileLabel, EmojiTextView introduceSugarSummary,
      EmojiEditText nameInput, TextInputLayout nameInputArea, Button nextButton,
      ImageView progressView, CheckBox skipBirthdayCheckForDebug) {
    // _localFieldCount sizes the base class's table of observed slots.
    // FragmentRegistrationEnterProfileBindingImpl passes 7, one slot per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.birthdaySelectArea = birthdaySelectArea;
    this.icon = icon;
    this.inputProfileLabel = inputProfileLabel;
    this.introduceSugarSummary = introduceSugarSummary;
    this.nameInput = nameInput;
    this.nameInputArea = nameInputArea;
    this.nextButton = nextButton;
    this.progressView = progressView;
    this.skipBirthdayCheckForDebug = skipBirthdayCheckForDebug;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so views update on the
   * next binding pass rather than immediately.
   */
  public abstract void setModel(@Nullable RegistrationEnterProfileViewModel model);

  @Nullable
  public RegistrationEnterProfileViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRegistrationEnterProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the component-taking overload, with the default component supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationEnterProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentRegistrationEnterProfileBinding>inflateInternal(inflater, R.layout.fragment_registration_enter_profile, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationEnterProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationEnterProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to root.
    return ViewDataBinding.<FragmentRegistrationEnterProfileBinding>inflateInternal(inflater, R.layout.fragment_registration_enter_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationEnterProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationEnterProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_registration_enter_profile.
    return (FragmentRegistrationEnterProfileBinding)bind(component, view, R.layout.fragment_registration_enter_profile);
  }
}
