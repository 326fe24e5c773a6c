/*
 * Declares the typed handle for the coin-shortage layout, with four view fields set once by the
 * constructor, a bindable back-click callback held in mBackClickListener, and static inflate and
 * bind helpers. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_candy_purchase_coin_shortage. The concrete subclass supplies
 * setBackClickListener.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public abstract class FragmentCandyPurchaseCoinShortageBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final EmojiTextView description;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmojiTextView title;

  /**
   * Stays null until setBackClickListener stores a value, and getBackClickListener returns it
   * unchanged.
   */
  @Bindable
  protected Function0 mBackClickListener;

  protected FragmentCandyPurchaseCoinShortageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, EmojiTextView description, RecyclerView recyclerView,
      EmojiTextView title) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The view
    // arguments arrive already cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.description = description;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * FragmentCandyPurchaseCoinShortageBindingImpl stores the callback, marks it dirty and requests
   * a rebind. With null, taps on the back button do nothing.
   */
  public abstract void setBackClickListener(@Nullable Function0 backClickListener);

  @Nullable
  public Function0 getBackClickListener() {
    return mBackClickListener;
  }

  @NonNull
  public static FragmentCandyPurchaseCoinShortageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCoinShortageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned binding's root is not attached
    // to any hierarchy yet.
    return ViewDataBinding.<FragmentCandyPurchaseCoinShortageBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_coin_shortage, null, false, component);
  }

  @NonNull
  public static FragmentCandyPurchaseCoinShortageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCoinShortageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseCoinShortageBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_coin_shortage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCandyPurchaseCoinShortageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCoinShortageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast expects bind to return a
    // binding made for R.layout.fragment_candy_purchase_coin_shortage.
    return (FragmentCandyPurchaseCoinShortageBinding)bind(component, view, R.layout.fragment_candy_purchase_coin_shortage);
  }
}
