package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.debug.FacebookLoginDebugViewModel;

/**
 * Binding for the Facebook login debug screen. The model supplies the logged-in state, name and
 * picture; the login button click is set by the activity.
 */
public abstract class ActivityFacebookLoginDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button facebookLogin;

  /**
   * Its LiveData values are observed only while a lifecycle owner is set.
   */
  @Bindable
  protected FacebookLoginDebugViewModel mModel;

  protected ActivityFacebookLoginDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button facebookLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLogin = facebookLogin;
  }

  public abstract void setModel(@Nullable FacebookLoginDebugViewModel model);

  @Nullable
  public FacebookLoginDebugViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFacebookLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacebookLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFacebookLoginDebugBinding>inflateInternal(inflater, R.layout.activity_facebook_login_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFacebookLoginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacebookLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<ActivityFacebookLoginDebugBinding>inflateInternal(inflater, R.layout.activity_facebook_login_debug, null, false, component);
  }

  @NonNull
  public static ActivityFacebookLoginDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacebookLoginDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_facebook_login_debug layout, since the
    // result is cast to this type.
    return (ActivityFacebookLoginDebugBinding)bind(component, view, R.layout.activity_facebook_login_debug);
  }
}
