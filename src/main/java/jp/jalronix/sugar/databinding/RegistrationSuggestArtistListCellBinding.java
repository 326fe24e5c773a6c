/*
 * Declares the binding for the registration_suggest_artist_list_cell layout, holding five non-null
 * views and a nullable SuggestArtistItem model. getModel returns the stored model directly, while
 * setModel is abstract and left to a subclass. The inflate and bind factories all go through
 * ViewDataBinding with this layout's resource id. The overloads without a component argument fill
 * in the default binding component.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.registration.suggestion.SuggestArtistItem;

public abstract class RegistrationSuggestArtistListCellBinding extends ViewDataBinding {
  /**
   * Held as a ConstraintLayout Barrier, which is a layout helper rather than a clickable widget.
   */
  @NonNull
  public final Barrier followButton;

  @NonNull
  public final ImageView following;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiAppCompatTextView name;

  @NonNull
  public final ImageView notFollowing;

  /**
   * The getter returns this field as it is, null included.
   */
  @Bindable
  protected SuggestArtistItem mModel;

  protected RegistrationSuggestArtistListCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier followButton, ImageView following, ImageView icon,
      EmojiAppCompatTextView name, ImageView notFollowing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.following = following;
    this.icon = icon;
    this.name = name;
    this.notFollowing = notFollowing;
  }

  public abstract void setModel(@Nullable SuggestArtistItem model);

  @Nullable
  public SuggestArtistItem getModel() {
    return mModel;
  }

  @NonNull
  public static RegistrationSuggestArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationSuggestArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegistrationSuggestArtistListCellBinding>inflateInternal(inflater, R.layout.registration_suggest_artist_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static RegistrationSuggestArtistListCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationSuggestArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // adds it somewhere, such as a list.
    return ViewDataBinding.<RegistrationSuggestArtistListCellBinding>inflateInternal(inflater, R.layout.registration_suggest_artist_list_cell, null, false, component);
  }

  public static RegistrationSuggestArtistListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationSuggestArtistListCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this cell layout.
    return (RegistrationSuggestArtistListCellBinding)bind(component, view, R.layout.registration_suggest_artist_list_cell);
  }
}
