/*
 * Declares the typed handle for the candy purchase error layout. It holds final references to a
 * message view, an OK button and a title view, plus two bindable variables: a message string and
 * an OK click callback, whose setters are abstract. The static inflate methods build the views
 * from R.layout.fragment_candy_purchase_error, and the bind methods wrap views already inflated
 * from it, using DataBindingUtil's default component when none is given.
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
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public abstract class FragmentCandyPurchaseErrorBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView messageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  /**
   * Written only through the abstract setters. The getters return the last value set, or null
   * before any set.
   */
  @Bindable
  protected String mMessage;

  @Bindable
  protected Function0 mOkClickListener;

  /**
   * Stores views a subclass has already located; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentCandyPurchaseErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView messageView, Button okButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setOkClickListener(@Nullable Function0 okClickListener);

  @Nullable
  public Function0 getOkClickListener() {
    return mOkClickListener;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCandyPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseErrorBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_error, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentCandyPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseErrorBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_error, null, false, component);
  }

  /**
   * The view must be the root of a fragment_candy_purchase_error tree; the result is cast to this
   * type.
   */
  public static FragmentCandyPurchaseErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCandyPurchaseErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCandyPurchaseErrorBinding)bind(component, view, R.layout.fragment_candy_purchase_error);
  }
}
