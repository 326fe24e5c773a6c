/*
 * Abstract binding for the common_logout_state layout, holding its calling icon, login button and
 * two emoji text views, plus a bindable hideCallingIcon flag whose setter a subclass supplies.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.common_logout_state. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

/**
 * ログアウト時に表示する画面
 */
public abstract class CommonLogoutStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView calling;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EmojiTextView nowLogout;

  @NonNull
  public final EmojiTextView usage;

  /**
   * Nullable; it stays null until the setter runs, and getHideCallingIcon returns it as is.
   */
  @Bindable
  protected Boolean mHideCallingIcon;

  /**
   * The views arrive already located by the subclass; this constructor only stores them after the
   * base class is set up with the local field count.
   */
  protected CommonLogoutStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView calling, Button loginButton, EmojiTextView nowLogout, EmojiTextView usage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calling = calling;
    this.loginButton = loginButton;
    this.nowLogout = nowLogout;
    this.usage = usage;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than touching the
   * icon directly.
   */
  public abstract void setHideCallingIcon(@Nullable Boolean HideCallingIcon);

  @Nullable
  public Boolean getHideCallingIcon() {
    return mHideCallingIcon;
  }

  @NonNull
  public static CommonLogoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller that needs a specific DataBindingComponent must use
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_logout_state, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CommonLogoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLogoutStateBinding>inflateInternal(inflater, R.layout.common_logout_state, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLogoutStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_logout_state, null, false, component)
   */
  @Deprecated
  @NonNull
  public static CommonLogoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLogoutStateBinding>inflateInternal(inflater, R.layout.common_logout_state, null, false, component);
  }

  public static CommonLogoutStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommonLogoutStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from common_logout_state and casts the result to this type.
    return (CommonLogoutStateBinding)bind(component, view, R.layout.common_logout_state);
  }
}
