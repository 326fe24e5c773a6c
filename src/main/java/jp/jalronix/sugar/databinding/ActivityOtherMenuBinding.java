/*
 * Declares the binding type for the activity_other_menu layout and exposes its ListView as a
 * public field, with ActivityOtherMenuBindingImpl supplying the behaviour. The inflate overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which inflate R.layout.activity_other_menu through inflateInternal, and bind does the same for a
 * view that is already inflated.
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

public abstract class ActivityOtherMenuBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  /**
   * _localFieldCount sizes the base class's table of observed fields; ActivityOtherMenuBindingImpl
   * passes 0.
   */
  protected ActivityOtherMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static ActivityOtherMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherMenuBinding>inflateInternal(inflater, R.layout.activity_other_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root.
    return ViewDataBinding.<ActivityOtherMenuBinding>inflateInternal(inflater, R.layout.activity_other_menu, null, false, component);
  }

  public static ActivityOtherMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for that layout id; the cast holds only if view was
    // inflated from activity_other_menu.
    return (ActivityOtherMenuBinding)bind(component, view, R.layout.activity_other_menu);
  }
}
