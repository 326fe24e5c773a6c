/*
 * Declares the typed binding for the activity_speed_checker layout. It exposes two buttons, a
 * progress bar, a title text view and a toolbar as final fields, plus a single @Bindable
 * SpeedCheckerViewModel. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding and return the concrete subclass typed as this class. setModel is abstract so
 * ActivitySpeedCheckerBindingImpl can mark the model dirty and rebind, while getModel returns the
 * last value set, or null.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.speed.SpeedCheckerViewModel;

public abstract class ActivitySpeedCheckerBinding extends ViewDataBinding {
  @NonNull
  public final Button howToImproveButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button recheckButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the subclass setter and click handler can read it. Null is a valid state: clicks
   * are ignored, and the model-driven views receive null text and the not-processing visibility.
   */
  @Bindable
  protected SpeedCheckerViewModel mModel;

  /**
   * _localFieldCount is the number of observer slots the base class reserves; the subclass passes
   * 5, one per LiveData property it watches.
   */
  protected ActivitySpeedCheckerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button howToImproveButton, ProgressBar progress, Button recheckButton, TextView titleView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.howToImproveButton = howToImproveButton;
    this.progress = progress;
    this.recheckButton = recheckButton;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable SpeedCheckerViewModel model);

  @Nullable
  public SpeedCheckerViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates using DataBindingUtil's default component. With attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySpeedCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpeedCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeedCheckerBinding>inflateInternal(inflater, R.layout.activity_speed_checker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeedCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpeedCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivitySpeedCheckerBinding>inflateInternal(inflater, R.layout.activity_speed_checker, null, false, component);
  }

  @NonNull
  public static ActivitySpeedCheckerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySpeedCheckerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_speed_checker layout.
    return (ActivitySpeedCheckerBinding)bind(component, view, R.layout.activity_speed_checker);
  }
}
