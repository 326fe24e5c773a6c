/*
 * Declares the typed handle for the candy purchase detail layout. It holds final references to
 * eight of that layout's views and three bindable variables: a candy item and two click callbacks.
 * The setters for those variables are abstract, so an implementing class decides how values reach
 * the views. The static inflate methods build the views from
 * R.layout.fragment_candy_purchase_detail, and the bind methods wrap a view tree already inflated
 * from it. Overloads without a component pass DataBindingUtil's default component.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.store.CandyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FragmentCandyPurchaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final EmojiTextView buttonText;

  @NonNull
  public final EmojiTextView description;

  @NonNull
  public final Button exchangeButton;

  @NonNull
  public final Button howToChangeButton;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final EmojiTextView itemLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * These three fields are written only through the abstract setters. Each getter below returns
   * the last value set, or null before any set.
   */
  @Bindable
  protected Function0<Unit> mExchangeClickListener;

  @Bindable
  protected CandyItem mCandyItem;

  /**
   * This is declared as a raw Function0, unlike the Unit-typed exchange listener, so any Function0
   * is accepted.
   */
  @Bindable
  protected Function0 mHowToUseClickListener;

  /**
   * Stores views that a subclass has already located in the layout. _localFieldCount goes to
   * ViewDataBinding unchanged as the number of observed local fields.
   */
  protected FragmentCandyPurchaseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonIcon, EmojiTextView buttonText,
      EmojiTextView description, Button exchangeButton, Button howToChangeButton,
      ImageView itemImage, EmojiTextView itemLabel, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.description = description;
    this.exchangeButton = exchangeButton;
    this.howToChangeButton = howToChangeButton;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.progressBar = progressBar;
  }

  /**
   * Abstract, so the implementing class records the change and schedules a rebind when a value is
   * set.
   */
  public abstract void setExchangeClickListener(@Nullable Function0<Unit> exchangeClickListener);

  @Nullable
  public Function0<Unit> getExchangeClickListener() {
    return mExchangeClickListener;
  }

  public abstract void setCandyItem(@Nullable CandyItem candyItem);

  @Nullable
  public CandyItem getCandyItem() {
    return mCandyItem;
  }

  public abstract void setHowToUseClickListener(@Nullable Function0 howToUseClickListener);

  @Nullable
  public Function0 getHowToUseClickListener() {
    return mHowToUseClickListener;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or whether root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentCandyPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseDetailBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no parent layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentCandyPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseDetailBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_detail, null, false, component);
  }

  /**
   * Wraps an existing hierarchy instead of inflating one. The view must be the root of a
   * fragment_candy_purchase_detail tree, and the result is cast to this type.
   */
  public static FragmentCandyPurchaseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCandyPurchaseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCandyPurchaseDetailBinding)bind(component, view, R.layout.fragment_candy_purchase_detail);
  }
}
