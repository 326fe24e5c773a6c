/*
 * Declares the binding surface for the profile edit layout, with fourteen views as public final
 * fields: text inputs and their layouts, two images, emoji text and edit views, a progress frame
 * and a submenu card. It also holds one @Bindable MyProfileEditViewModel. The subclass implements
 * setModel, which is where the model reaches the views, while getModel returns the stored field.
 * The static inflate and bind overloads route to activity_my_profile_edit, using DataBindingUtil's
 * default component when none is passed.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.mypage.MyProfileEditViewModel;

public abstract class ActivityMyProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdaySelectArea;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextInputEditText gender;

  @NonNull
  public final TextInputLayout genderSelectArea;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiTextView logout;

  @NonNull
  public final EmojiEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputArea;

  @NonNull
  public final TextInputLayout prefSelectArea;

  @NonNull
  public final TextInputEditText prefecture;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final CardView subMenu;

  @NonNull
  public final EmojiTextView unregister;

  /**
   * Stays null until setModel is called.
   */
  @Bindable
  protected MyProfileEditViewModel mModel;

  /**
   * Views are stored in parameter order, so the subclass must pass them from its bindings array in
   * the same order.
   */
  protected ActivityMyProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText birthday, TextInputLayout birthdaySelectArea, ImageView changeImage,
      TextInputEditText gender, TextInputLayout genderSelectArea, ImageView icon,
      EmojiTextView logout, EmojiEditText nameInput, TextInputLayout nameInputArea,
      TextInputLayout prefSelectArea, TextInputEditText prefecture, FrameLayout progressBar,
      CardView subMenu, EmojiTextView unregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.birthdaySelectArea = birthdaySelectArea;
    this.changeImage = changeImage;
    this.gender = gender;
    this.genderSelectArea = genderSelectArea;
    this.icon = icon;
    this.logout = logout;
    this.nameInput = nameInput;
    this.nameInputArea = nameInputArea;
    this.prefSelectArea = prefSelectArea;
    this.prefecture = prefecture;
    this.progressBar = progressBar;
    this.subMenu = subMenu;
    this.unregister = unregister;
  }

  /**
   * The implementation is expected to store the model and schedule a rebind. Assigning mModel
   * directly would bypass that.
   */
  public abstract void setModel(@Nullable MyProfileEditViewModel Model);

  @Nullable
  public MyProfileEditViewModel getModel() {
    // Returns the last model passed to setModel, or null if none was passed.
    return mModel;
  }

  @NonNull
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<ActivityMyProfileEditBinding>inflateInternal(inflater, R.layout.activity_my_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityMyProfileEditBinding>inflateInternal(inflater, R.layout.activity_my_profile_edit, null, false, component);
  }

  @NonNull
  public static ActivityMyProfileEditBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an inflated view, and the cast narrows the
    // generic result.
    return (ActivityMyProfileEditBinding)bind(component, view, R.layout.activity_my_profile_edit);
  }
}
