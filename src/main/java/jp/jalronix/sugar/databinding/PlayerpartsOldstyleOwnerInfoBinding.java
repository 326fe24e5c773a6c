/*
 * Base type for the old-style owner info layout, holding its icon image, Lottie loading view and
 * emoji-capable name text together with the bound Profile. The setter is abstract and left to the
 * concrete class, while the getter returns whatever was last stored. The static inflate methods
 * build a new view tree from R.layout.playerparts_oldstyle_owner_info, and bind wraps a tree that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.domain.Profile;

public abstract class PlayerpartsOldstyleOwnerInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final EmojiTextView name;

  /**
   * Written only by the concrete setProfile; may be null.
   */
  @Bindable
  protected Profile mProfile;

  /**
   * View references come from the concrete class after it maps the layout, and are final so they
   * stay fixed for the binding's life.
   */
  protected PlayerpartsOldstyleOwnerInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LottieAnimationView loadingView,
      EmojiTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.loadingView = loadingView;
    this.name = name;
  }

  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return mProfile;
  }

  @NonNull
  public static PlayerpartsOldstyleOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the new root is added to parent; parent may be null only when it
    // is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOldstyleOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsOldstyleOwnerInfoBinding>inflateInternal(inflater, R.layout.playerparts_oldstyle_owner_info, parent, attachToParent, component);
  }

  @NonNull
  public static PlayerpartsOldstyleOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOldstyleOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<PlayerpartsOldstyleOwnerInfoBinding>inflateInternal(inflater, R.layout.playerparts_oldstyle_owner_info, null, false, component);
  }

  public static PlayerpartsOldstyleOwnerInfoBinding bind(@NonNull View view) {
    // The view must be the root of the old-style owner info layout, since the layout id is given
    // to the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsOldstyleOwnerInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlayerpartsOldstyleOwnerInfoBinding)bind(component, view, R.layout.playerparts_oldstyle_owner_info);
  }
}
