/*
 * Abstract binding for the banned screen layout. It exposes an inquiry button and a locked-state
 * text view, and holds a bindable inquiry click callback that a concrete subclass applies through
 * setInquiryClickListener. The static inflate and bind factories create it for
 * R.layout.activity_banned, either by inflating the layout or by attaching to an existing view.
 * They use the default binding component unless one is supplied.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ActivityBannedBinding extends ViewDataBinding {
  @NonNull
  public final Button inquiryButton;

  @NonNull
  public final TextView lockedText;

  /**
   * Nullable callback read through getInquiryClickListener. Writes go through the abstract setter,
   * so the subclass decides when the change is bound to the button.
   */
  @Bindable
  protected Function0<Unit> mInquiryClickListener;

  protected ActivityBannedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button inquiryButton, TextView lockedText) {
    // Both view fields are final and fixed here, so they must be resolved before this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryButton = inquiryButton;
    this.lockedText = lockedText;
  }

  public abstract void setInquiryClickListener(@Nullable Function0<Unit> inquiryClickListener);

  @Nullable
  public Function0<Unit> getInquiryClickListener() {
    return mInquiryClickListener;
  }

  @NonNull
  public static ActivityBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBannedBinding>inflateInternal(inflater, R.layout.activity_banned, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityBannedBinding>inflateInternal(inflater, R.layout.activity_banned, null, false, component);
  }

  public static ActivityBannedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBannedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_banned.
    return (ActivityBannedBinding)bind(component, view, R.layout.activity_banned);
  }
}
