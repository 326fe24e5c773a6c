/*
 * Holds the three views of the playerparts_my_info layout and two bindable values, a profile and a
 * participant player status, which a subclass sets and renders. Every inflate and bind overload
 * ends in a ViewDataBinding call keyed by R.layout.playerparts_my_info, and the short forms pass
 * DataBindingUtil's default component. The getters return the protected fields as they are, with
 * no copy or default.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus;
import jp.jalronix.sugar.domain.Profile;

/**
 * Base for the my-info layout in the player: the user's icon, name and current participation
 * mode.
 */
public abstract class PlayerpartsMyInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mode;

  @NonNull
  public final EmojiTextView name;

  /**
   * Null shows the guest name and the dummy icon.
   */
  @Bindable
  protected Profile mProfile;

  @Bindable
  protected ParticipantPlayerStatus mPlayerStatus;

  /**
   * The caller supplies views it has already found in the inflated layout; the fields are final,
   * so they stay fixed for the binding's life.
   */
  protected PlayerpartsMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView mode, EmojiTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.mode = mode;
    this.name = name;
  }

  /**
   * Abstract, so the concrete subclass decides how a new profile reaches the views; the getter
   * below only reads mProfile.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setPlayerStatus(@Nullable ParticipantPlayerStatus playerStatus);

  @Nullable
  public ParticipantPlayerStatus getPlayerStatus() {
    return mPlayerStatus;
  }

  /**
   * With attachToRoot false and a non-null root, the view takes its layout params from root but is
   * not added to it.
   */
  @NonNull
  public static PlayerpartsMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsMyInfoBinding>inflateInternal(inflater, R.layout.playerparts_my_info, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<PlayerpartsMyInfoBinding>inflateInternal(inflater, R.layout.playerparts_my_info, null, false, component);
  }

  /**
   * Works only on a view already inflated from this layout; the short form uses the default
   * component.
   */
  @NonNull
  public static PlayerpartsMyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsMyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_my_info layout, since the result is cast
    // to this type.
    return (PlayerpartsMyInfoBinding)bind(component, view, R.layout.playerparts_my_info);
  }
}
