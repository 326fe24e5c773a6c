/*
 * Declares the typed view fields and static factory methods for the fragment_normal_store_balance
 * layout, together with the StoreViewModel it binds. Overloads without a component fill in
 * DataBindingUtil's default component, and every one ends in ViewDataBinding's inflateInternal or
 * bind for this layout id. The subclass supplies setModel and stores mModel, which getModel
 * returns.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.view.store.StoreViewModel;

public abstract class FragmentNormalStoreBalanceBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView myCandyAmount;

  @NonNull
  public final ImageView myCandyIcon;

  @NonNull
  public final EmojiTextView myCoinBalance;

  @NonNull
  public final View myCoinSeparator;

  /**
   * Set only through the subclass setModel and null until a model is bound.
   */
  @Bindable
  protected StoreViewModel mModel;

  /**
   * Takes views the subclass has already located; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentNormalStoreBalanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView myCandyAmount, ImageView myCandyIcon,
      EmojiTextView myCoinBalance, View myCoinSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCandyAmount = myCandyAmount;
    this.myCandyIcon = myCandyIcon;
    this.myCoinBalance = myCoinBalance;
    this.myCoinSeparator = myCoinSeparator;
  }

  public abstract void setModel(@Nullable StoreViewModel model);

  @Nullable
  public StoreViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNormalStoreBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNormalStoreBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the view gets no parent layout params.
    return ViewDataBinding.<FragmentNormalStoreBalanceBinding>inflateInternal(inflater,
        jp.jalronix.sugar.R.layout.fragment_normal_store_balance, null, false, component);
  }

  @NonNull
  public static FragmentNormalStoreBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNormalStoreBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNormalStoreBalanceBinding>inflateInternal(inflater, jp.jalronix.sugar.R.layout.fragment_normal_store_balance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNormalStoreBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNormalStoreBalanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from fragment_normal_store_balance.
    return (FragmentNormalStoreBalanceBinding)bind(component, view, jp.jalronix.sugar.R.layout.fragment_normal_store_balance);
  }
}
