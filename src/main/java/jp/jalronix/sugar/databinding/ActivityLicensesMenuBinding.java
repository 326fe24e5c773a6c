/*
 * Exposes the single list view of the licenses menu layout along with static inflate and bind
 * factories for that layout. Factories without a component use the default one from
 * DataBindingUtil. They forward to deprecated overloads that pass the layout id to inflateInternal
 * or bind.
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

public abstract class ActivityLicensesMenuBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  /**
   * listView comes from the subclass, which takes it from slot 1 of its mapped views.
   */
  protected ActivityLicensesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static ActivityLicensesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; the root is attached to it only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicensesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityLicensesMenuBinding>inflateInternal(inflater, R.layout.activity_licenses_menu, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLicensesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicensesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityLicensesMenuBinding>inflateInternal(inflater, R.layout.activity_licenses_menu, null, false, component);
  }

  public static ActivityLicensesMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLicensesMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library bind for this layout id to this type.
    return (ActivityLicensesMenuBinding)bind(component, view, R.layout.activity_licenses_menu);
  }
}
