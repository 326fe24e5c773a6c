/*
 * Declares the typed handle for the purchase-confirm layout, with back and purchase buttons, a
 * description and a progress bar set once by the constructor, plus two bindable callbacks for
 * exchange and back clicks. Static inflate and bind helpers without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which use
 * R.layout.fragment_candy_purchase_confirm. The concrete subclass supplies both setters.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public abstract class FragmentCandyPurchaseConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final EmojiTextView description;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button purchaseButton;

  /**
   * Invoked when the purchase button is tapped, in FragmentCandyPurchaseConfirmBindingImpl's
   * source-1 branch. It stays null until setExchangeClickListener runs.
   */
  @Bindable
  protected Function0 mExchangeClickListener;

  /**
   * Invoked when the back button is tapped, in the source-2 branch, and it stays null until set.
   */
  @Bindable
  protected Function0 mBackClickListener;

  protected FragmentCandyPurchaseConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, EmojiTextView description,
      ProgressBar progressBar, Button purchaseButton) {
    // _localFieldCount is the number of observable fields to track. The four views arrive already
    // cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.description = description;
    this.progressBar = progressBar;
    this.purchaseButton = purchaseButton;
  }

  /**
   * The implementation marks bit 0x2 and notifies property 11. With null, a tap on purchase does
   * nothing.
   */
  public abstract void setExchangeClickListener(@Nullable Function0 exchangeClickListener);

  @Nullable
  public Function0 getExchangeClickListener() {
    return mExchangeClickListener;
  }

  /**
   * The implementation marks bit 0x1 and notifies property 3. With null, a tap on back does
   * nothing.
   */
  public abstract void setBackClickListener(@Nullable Function0 backClickListener);

  @Nullable
  public Function0 getBackClickListener() {
    return mBackClickListener;
  }

  @NonNull
  public static FragmentCandyPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached.
    return ViewDataBinding.<FragmentCandyPurchaseConfirmBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_confirm, null, false, component);
  }

  @NonNull
  public static FragmentCandyPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseConfirmBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCandyPurchaseConfirmBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects bind to return a binding made for R.layout.fragment_candy_purchase_confirm.
    return (FragmentCandyPurchaseConfirmBinding)bind(component, view, R.layout.fragment_candy_purchase_confirm);
  }
}
