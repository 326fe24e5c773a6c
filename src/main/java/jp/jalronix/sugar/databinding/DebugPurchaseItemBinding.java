/*
 * Abstract binding for the debug_purchase_item layout, exposing its button, its price and
 * product-name text views, and a bindable ItemData whose setter a subclass implements. The static
 * inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.debug_purchase_item. When no component is given, they substitute
 * DataBindingUtil.getDefaultComponent().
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
import jp.jalronix.sugar.view.debug.purchase.ItemData;

public abstract class DebugPurchaseItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  /**
   * The item the row shows; it is null until setItem runs, and getItem returns it as is.
   */
  @Bindable
  protected ItemData mItem;

  protected DebugPurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView price, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.price = price;
    this.productName = productName;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind that refreshes both
   * texts.
   */
  public abstract void setItem(@Nullable ItemData Item);

  @Nullable
  public ItemData getItem() {
    return mItem;
  }

  @NonNull
  public static DebugPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.debug_purchase_item, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static DebugPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugPurchaseItemBinding>inflateInternal(inflater, R.layout.debug_purchase_item, root, attachToRoot, component);
  }

  @NonNull
  public static DebugPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.debug_purchase_item, null, false, component)
   */
  @Deprecated
  @NonNull
  public static DebugPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DebugPurchaseItemBinding>inflateInternal(inflater, R.layout.debug_purchase_item, null, false, component);
  }

  public static DebugPurchaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DebugPurchaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DebugPurchaseItemBinding)bind(component, view, R.layout.debug_purchase_item);
  }
}
