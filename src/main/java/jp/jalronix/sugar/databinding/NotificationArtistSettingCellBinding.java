/*
 * Declares the typed binding for the notification_artist_setting_cell layout. It keeps the cell's
 * model in a bindable field and leaves storing that model to a subclass. Static factories either
 * inflate the layout or wrap a view already inflated from it. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which hand the layout id
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.notification.setting.ArtistNotificationSettingCellModel;

public abstract class NotificationArtistSettingCellBinding extends ViewDataBinding {
  /**
   * Model last passed to setViewModel; getViewModel returns it as is, so it is null until a model
   * is set.
   */
  @Bindable
  protected ArtistNotificationSettingCellModel mViewModel;

  protected NotificationArtistSettingCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation in this document stores the model, marks it dirty and requests a rebind, so
   * the views change on the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable ArtistNotificationSettingCellModel viewModel);

  @Nullable
  public ArtistNotificationSettingCellModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NotificationArtistSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationArtistSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<NotificationArtistSettingCellBinding>inflateInternal(inflater, R.layout.notification_artist_setting_cell, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationArtistSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationArtistSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is neither attached nor given parent layout params.
    return ViewDataBinding.<NotificationArtistSettingCellBinding>inflateInternal(inflater, R.layout.notification_artist_setting_cell, null, false, component);
  }

  @NonNull
  public static NotificationArtistSettingCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationArtistSettingCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from notification_artist_setting_cell.
    return (NotificationArtistSettingCellBinding)bind(component, view, R.layout.notification_artist_setting_cell);
  }
}
