/*
 * Abstract binding for the artist notification layout. It exposes two title text views and two
 * switches, and holds a bindable ArtistNotificationViewModel that a concrete subclass applies
 * through setModel. The static inflate and bind factories create an instance for
 * R.layout.activity_artist_notification. They either inflate the layout or attach to an existing
 * view, using the default binding component unless one is given.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.notification.setting.ArtistNotificationViewModel;

public abstract class ActivityArtistNotificationBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView callNotificationSettingTitle;

  @NonNull
  public final EmojiTextView callNotificationSettingTitleDescription;

  @NonNull
  public final Switch globalNotification;

  @NonNull
  public final Switch notificationCallSwitch;

  /**
   * The current view model, which may be null. It is read through getModel and replaced only
   * through the abstract setModel, so the subclass can schedule a rebind when it changes.
   */
  @Bindable
  protected ArtistNotificationViewModel mModel;

  protected ActivityArtistNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView callNotificationSettingTitle,
      EmojiTextView callNotificationSettingTitleDescription, Switch globalNotification,
      Switch notificationCallSwitch) {
    // All four view fields are final and set once here, so they must be resolved before this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.callNotificationSettingTitle = callNotificationSettingTitle;
    this.callNotificationSettingTitleDescription = callNotificationSettingTitleDescription;
    this.globalNotification = globalNotification;
    this.notificationCallSwitch = notificationCallSwitch;
  }

  public abstract void setModel(@Nullable ArtistNotificationViewModel model);

  @Nullable
  public ArtistNotificationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityArtistNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArtistNotificationBinding>inflateInternal(inflater, R.layout.activity_artist_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArtistNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityArtistNotificationBinding>inflateInternal(inflater, R.layout.activity_artist_notification, null, false, component);
  }

  public static ActivityArtistNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArtistNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_artist_notification.
    return (ActivityArtistNotificationBinding)bind(component, view, R.layout.activity_artist_notification);
  }
}
