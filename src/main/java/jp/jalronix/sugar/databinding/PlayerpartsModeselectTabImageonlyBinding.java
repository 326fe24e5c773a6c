/*
 * Declares the views and the two bindable variables of the image-only page of the player mode
 * selector, with static inflate and bind entry points for its layout. The setters are abstract:
 * the implementation stores the value, sets a dirty bit and requests a rebind, and its pass shows
 * or hides changeProfileImage from mEnableUpdateProfileImage. Button clicks reach
 * mListener.onRequestOpenSelectProfileImage only when the listener is not null at click time. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the inflating or binding.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectView;

/**
 * Page of the mode selector for the image-only mode: a description and a button that asks the
 * listener to pick a profile image.
 */
public abstract class PlayerpartsModeselectTabImageonlyBinding extends ViewDataBinding {
  /**
   * Its visibility and click listener are set only by the binding's pass, so code that sets them
   * directly can be overwritten on the next pass.
   */
  @NonNull
  public final Button changeProfileImage;

  /**
   * Has no expression, so the binding never writes to it.
   */
  @NonNull
  public final TextView text;

  /**
   * The button is shown only while this is true; null counts as false.
   */
  @Bindable
  protected Boolean mEnableUpdateProfileImage;

  /**
   * Read when a click happens, not when it is set, so replacing it takes effect on the next click
   * without a rebind.
   */
  @Bindable
  protected PlayerModeSelectView.Listener mListener;

  /**
   * The subclass passes the views it located and a local field count of zero, because neither
   * variable is an observable field.
   */
  protected PlayerpartsModeselectTabImageonlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changeProfileImage, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeProfileImage = changeProfileImage;
    this.text = text;
  }

  /**
   * Setting this schedules a pass that recomputes visibility: for example, false or null gives
   * GONE and true gives VISIBLE.
   */
  public abstract void setEnableUpdateProfileImage(@Nullable Boolean enableUpdateProfileImage);

  /**
   * Returns the stored Boolean as it is, so a caller can get null even though the view treats null
   * as false.
   */
  @Nullable
  public Boolean getEnableUpdateProfileImage() {
    return mEnableUpdateProfileImage;
  }

  /**
   * Setting this only marks a dirty bit that no view update depends on.
   */
  public abstract void setListener(@Nullable PlayerModeSelectView.Listener listener);

  @Nullable
  public PlayerModeSelectView.Listener getListener() {
    return mListener;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned root view.
   */
  @NonNull
  public static PlayerpartsModeselectTabImageonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabImageonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsModeselectTabImageonlyBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_imageonly, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsModeselectTabImageonlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters to the root view.
   */
  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabImageonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsModeselectTabImageonlyBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_imageonly, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static PlayerpartsModeselectTabImageonlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabImageonlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_modeselect_tab_imageonly layout, since
    // the result is cast to this type.
    return (PlayerpartsModeselectTabImageonlyBinding)bind(component, view, R.layout.playerparts_modeselect_tab_imageonly);
  }
}
