/*
 * Declares the view fields and bindable values for a device permission panel: camera and mic
 * request buttons, a RichButton, a container and three text views. It also provides the static
 * entry points that inflate or bind that layout. The two Boolean flags and the listener live in
 * protected fields that the getters read. The setters are abstract, so a subclass decides how a
 * new value marks the binding dirty and reaches the views. Each inflate or bind overload without a
 * component passes DataBindingUtil's default component to the deprecated overload that takes one.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.device.ParticipantPlayerDevicePermissionView;
import jp.jalronix.sugar.viewSupport.rich.RichButton;

public abstract class PlayerpartsDevicePermissionParticipantBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final RichButton button4;

  @NonNull
  public final ConstraintLayout devicePermission;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * The camera and mic flags are boxed Booleans and can hold null as well as true or false. A
   * getter returns null until a value has been stored.
   */
  @Bindable
  protected Boolean mRequireGainCameraPermission;

  @Bindable
  protected ParticipantPlayerDevicePermissionView.Listener mListener;

  @Bindable
  protected Boolean mRequireGainMicPermission;

  /**
   * The view arguments arrive already cast, and this constructor only stores them, so the final
   * fields keep the same views for the binding's whole lifetime.
   */
  protected PlayerpartsDevicePermissionParticipantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button2, Button button3, RichButton button4,
      ConstraintLayout devicePermission, TextView textView3, TextView textView6,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.devicePermission = devicePermission;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Abstract, so a concrete subclass must store the value in mRequireGainCameraPermission, or the
   * getter below will not see it.
   */
  public abstract void setRequireGainCameraPermission(@Nullable Boolean requireGainCameraPermission);

  @Nullable
  public Boolean getRequireGainCameraPermission() {
    return mRequireGainCameraPermission;
  }

  public abstract void setListener(@Nullable ParticipantPlayerDevicePermissionView.Listener listener);

  @Nullable
  public ParticipantPlayerDevicePermissionView.Listener getListener() {
    return mListener;
  }

  public abstract void setRequireGainMicPermission(@Nullable Boolean requireGainMicPermission);

  @Nullable
  public Boolean getRequireGainMicPermission() {
    return mRequireGainMicPermission;
  }

  @NonNull
  public static PlayerpartsDevicePermissionParticipantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent. With attachToRoot false, the parent only supplies layout
    // parameters, and the caller must add the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsDevicePermissionParticipantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout playerparts_device_permission_participant, so the binding always
    // matches that layout's views.
    return ViewDataBinding.<PlayerpartsDevicePermissionParticipantBinding>inflateInternal(inflater, R.layout.playerparts_device_permission_participant, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsDevicePermissionParticipantBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the overload below passes a null root and false, so the
    // root view carries no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsDevicePermissionParticipantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsDevicePermissionParticipantBinding>inflateInternal(inflater, R.layout.playerparts_device_permission_participant, null, false, component);
  }

  public static PlayerpartsDevicePermissionParticipantBinding bind(@NonNull View view) {
    // Expects a view inflated from playerparts_device_permission_participant. The cast in the
    // overload below assumes the binding found for the view is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsDevicePermissionParticipantBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlayerpartsDevicePermissionParticipantBinding)bind(component, view, R.layout.playerparts_device_permission_participant);
  }
}
