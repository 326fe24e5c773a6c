/*
 * Holds the views of the coin store item cell and its CoinItemCellModel. It creates the binding by
 * inflating the store_coin_item_cell layout or by binding to a view already inflated from it. The
 * subclass implements setModel and the view updates. This class holds only the view references,
 * the @Bindable model field read by getModel, and static factories that delegate to
 * ViewDataBinding.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

public abstract class StoreCoinItemCellBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView coinPrice;

  @NonNull
  public final android.widget.ImageView itemImage;

  @NonNull
  public final EmojiTextView itemLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout storeItem;

  /**
   * Set by the subclass's setModel; null until then.
   */
  @Bindable
  protected jp.jalronix.sugar.view.store.CoinItemCellModel mModel;

  /**
   * Stores the views the subclass located; _localFieldCount passes straight through to
   * ViewDataBinding.
   */
  protected StoreCoinItemCellBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, EmojiTextView coinPrice,
      ImageView itemImage, EmojiTextView itemLabel,
      ConstraintLayout storeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPrice = coinPrice;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.storeItem = storeItem;
  }

  public abstract void setModel(@Nullable jp.jalronix.sugar.view.store.CoinItemCellModel model);

  @Nullable
  public jp.jalronix.sugar.view.store.CoinItemCellModel getModel() {
    return mModel;
  }

  @NonNull
  public static StoreCoinItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCoinItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent, attaches it only when attachToRoot is true, and
    // returns the binding as this type.
    return ViewDataBinding.<StoreCoinItemCellBinding>inflateInternal(inflater, R.layout.store_coin_item_cell, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCoinItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCoinItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<StoreCoinItemCellBinding>inflateInternal(inflater, R.layout.store_coin_item_cell, null, false, component);
  }

  @NonNull
  public static StoreCoinItemCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCoinItemCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from store_coin_item_cell.
    return (StoreCoinItemCellBinding)bind(component, view, R.layout.store_coin_item_cell);
  }
}
