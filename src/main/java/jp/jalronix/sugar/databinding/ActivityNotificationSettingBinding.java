/*
 * Declares the view references and the model slot of the notification settings layout for a
 * concrete binding subclass to fill in. The static inflate and bind helpers either supply the
 * default binding component or take one, and hand the layout resource to ViewDataBinding, which
 * returns the binding for that layout. mModel is read through getModel and written only through
 * the subclass's setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel;

public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView artistSettings;
    @NonNull
    public final EmojiTextView callNotificationLabel;
    @NonNull
    public final Switch callNotificationSwitch;
    @NonNull
    public final TextView globalNotification;
    @NonNull
    public final TextView receiveFollowingStartLive;
    @NonNull
    public final TextView receiveNewComer;
    @NonNull
    public final TextView receiveNotFollowingStartLive;
    @NonNull
    public final TextView receiveScheduledSession;
    @Bindable
    protected NotificationSettingViewModel mModel;

    /**
     * _localFieldCount is passed straight to the base class as the number of observed field slots;
     * the views arrive already located by the subclass.
     */
    protected ActivityNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView artistSettings, EmojiTextView callNotificationLabel, Switch callNotificationSwitch,
            TextView globalNotification, TextView receiveFollowingStartLive, TextView receiveNewComer,
            TextView receiveNotFollowingStartLive, TextView receiveScheduledSession) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistSettings = artistSettings;
        this.callNotificationLabel = callNotificationLabel;
        this.callNotificationSwitch = callNotificationSwitch;
        this.globalNotification = globalNotification;
        this.receiveFollowingStartLive = receiveFollowingStartLive;
        this.receiveNewComer = receiveNewComer;
        this.receiveNotFollowingStartLive = receiveNotFollowingStartLive;
        this.receiveScheduledSession = receiveScheduledSession;
    }

    /**
     * The subclass stores the model, marks its bindings dirty and requests a rebind; getModel
     * returns whatever was stored last, possibly null.
     */
    public abstract void setModel(@Nullable NotificationSettingViewModel model);

    @Nullable
    public NotificationSettingViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent so that callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows the LayoutInflater rule: when it is true, root must be non-null and
        // the inflated view is added to it.
        return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, null, false, component);
    }
    @NonNull
    public static ActivityNotificationSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the given layout, and the cast narrows it to
        // this type.
        return (ActivityNotificationSettingBinding)bind(component, view, R.layout.activity_notification_setting);
    }
}
