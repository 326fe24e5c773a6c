/*
 * Declares the typed handle for the edit birthday layout. It holds final references to the app
 * bar, the toolbar, the birthday text field and its enclosing input layout, a description label
 * and a next button. It also holds one bindable EditBirthdayViewModel, whose setter is abstract.
 * The static inflate methods build the views from R.layout.fragment_edit_birthday, and the bind
 * methods wrap views already inflated from it, using DataBindingUtil's default component when none
 * is given.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.profile.EditBirthdayViewModel;

public abstract class FragmentEditBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdaySelectArea;

  @NonNull
  public final EmojiTextView descriptionLabel;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through the abstract setter. getModel returns the last model set, or null before
   * any set.
   */
  @Bindable
  protected EditBirthdayViewModel mModel;

  /**
   * Stores views a subclass has already located in the layout; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentEditBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextInputEditText birthday,
      TextInputLayout birthdaySelectArea, EmojiTextView descriptionLabel, Button nextButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.birthday = birthday;
    this.birthdaySelectArea = birthdaySelectArea;
    this.descriptionLabel = descriptionLabel;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
  }

  /**
   * The annotation allows a null model; what the views show in that case depends on the
   * implementing class.
   */
  public abstract void setModel(@Nullable EditBirthdayViewModel model);

  @Nullable
  public EditBirthdayViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditBirthdayBinding>inflateInternal(inflater, R.layout.fragment_edit_birthday, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters yet.
   */
  @NonNull
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditBirthdayBinding>inflateInternal(inflater, R.layout.fragment_edit_birthday, null, false, component);
  }

  /**
   * The view must be the root of a fragment_edit_birthday tree; the result is cast to this type.
   */
  public static FragmentEditBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditBirthdayBinding)bind(component, view, R.layout.fragment_edit_birthday);
  }
}
