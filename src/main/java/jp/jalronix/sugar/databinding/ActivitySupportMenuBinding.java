/*
 * Binds the activity_support_menu layout to an object that exposes its ListView and declares no
 * bindable variables. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, falling back to DataBindingUtil's
 * default component.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public abstract class ActivitySupportMenuBinding extends ViewDataBinding {
  /**
   * The only child view the binding exposes; the caller supplies its adapter and contents, since
   * this class sets none.
   */
  @NonNull
  public final ListView listView;

  protected ActivitySupportMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  /**
   * Inflates into root's layout parameters; with attachToRoot false the view is not added to root.
   */
  @NonNull
  public static ActivitySupportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportMenuBinding>inflateInternal(inflater, R.layout.activity_support_menu, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the inflated view starts detached.
   */
  @NonNull
  public static ActivitySupportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportMenuBinding>inflateInternal(inflater, R.layout.activity_support_menu, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_support_menu and casts the result to this type.
   */
  public static ActivitySupportMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupportMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySupportMenuBinding)bind(component, view, R.layout.activity_support_menu);
  }
}
