/*
 * Declares the views of the candy store item cell and its model. It creates the binding either by
 * inflating the store_candy_item_cell layout or by attaching to a view already inflated from it.
 * The concrete subclass supplies setModel and the view updates. This class holds only the view
 * references, the @Bindable model field that getModel returns, and static factories that pass
 * through to ViewDataBinding.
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
import jp.jalronix.sugar.view.store.CandyItemCellModel;

public abstract class StoreCandyItemCellBinding extends ViewDataBinding {
  @NonNull
  public final View amountArea;

  @NonNull
  public final EmojiTextView coinAmount;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final EmojiTextView itemLabel;

  @NonNull
  public final ConstraintLayout storeItem;

  /**
   * Written by the subclass's setModel; getModel returns whatever was set last, or null before any
   * set.
   */
  @Bindable
  protected CandyItemCellModel mModel;

  /**
   * The views arrive already located by the subclass and are stored as they are; _localFieldCount
   * goes unchanged to the superclass.
   */
  protected StoreCandyItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View amountArea, EmojiTextView coinAmount, ImageView coinIcon, ImageView itemImage,
      EmojiTextView itemLabel, ConstraintLayout storeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountArea = amountArea;
    this.coinAmount = coinAmount;
    this.coinIcon = coinIcon;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.storeItem = storeItem;
  }

  public abstract void setModel(@Nullable CandyItemCellModel model);

  @Nullable
  public CandyItemCellModel getModel() {
    return mModel;
  }

  @NonNull
  public static StoreCandyItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCandyItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent, adds it to root only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<StoreCandyItemCellBinding>inflateInternal(inflater, R.layout.store_candy_item_cell, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCandyItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCandyItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must place the returned root view itself, since nothing is attached here.
    return ViewDataBinding.<StoreCandyItemCellBinding>inflateInternal(inflater, R.layout.store_candy_item_cell, null, false, component);
  }

  @NonNull
  public static StoreCandyItemCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCandyItemCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view; the cast assumes the view was inflated from
    // store_candy_item_cell.
    return (StoreCandyItemCellBinding)bind(component, view, R.layout.store_candy_item_cell);
  }
}
