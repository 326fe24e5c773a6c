/*
 * Declares the typed handle for the purchase-complete layout, with an icon, an OK button and a
 * title set once by the constructor, a bindable OK-click callback in mOkClickListener, and static
 * inflate and bind helpers. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those use R.layout.fragment_candy_purchase_complete, and
 * the concrete subclass supplies setOkClickListener.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public abstract class FragmentCandyPurchaseCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EmojiTextView title;

  /**
   * Stays null until setOkClickListener stores a value, and getOkClickListener returns it as
   * stored.
   */
  @Bindable
  protected Function0 mOkClickListener;

  protected FragmentCandyPurchaseCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, Button okButton, EmojiTextView title) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks. The three views
    // arrive already cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.okButton = okButton;
    this.title = title;
  }

  /**
   * FragmentCandyPurchaseCompleteBindingImpl stores the callback, marks bit 0x1 and requests a
   * rebind. With null, taps on OK do nothing.
   */
  public abstract void setOkClickListener(@Nullable Function0 okClickListener);

  @Nullable
  public Function0 getOkClickListener() {
    return mOkClickListener;
  }

  @NonNull
  public static FragmentCandyPurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is not attached to any
    // hierarchy.
    return ViewDataBinding.<FragmentCandyPurchaseCompleteBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_complete, null, false, component);
  }

  @NonNull
  public static FragmentCandyPurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCandyPurchaseCompleteBinding>inflateInternal(inflater, R.layout.fragment_candy_purchase_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCandyPurchaseCompleteBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCandyPurchaseCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast expects bind to return a binding
    // made for R.layout.fragment_candy_purchase_complete.
    return (FragmentCandyPurchaseCompleteBinding)bind(component, view, R.layout.fragment_candy_purchase_complete);
  }
}
