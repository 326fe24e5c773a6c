/*
 * Declares the binding surface for the lot-state notification debug layout: five buttons, a
 * notification view and a particle view are public final fields, and five @Bindable nullable
 * Function0 fields hold click handlers. The subclass supplies the setters, which mark the binding
 * dirty and request a rebind, while the getters return the stored field directly. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * activity_lot_state_notification_debug layout, and the default DataBindingComponent is used when
 * none is passed.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationParticleView;
import jp.jalronix.sugar.view.player.notification.LotStateNotificationView;

import kotlin.jvm.functions.Function0;

public abstract class ActivityLotStateNotificationDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button chance;

  @NonNull
  public final LotStateNotificationView lotStatus;

  @NonNull
  public final Button lotting;

  @NonNull
  public final LotStateNotificationParticleView particleView;

  @NonNull
  public final Button promoteWager;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button talking;

  @Bindable
  protected Function0 mOnClickLotting;

  @Bindable
  protected Function0 mOnClickPromoteWager;

  @Bindable
  protected Function0 mOnClickChance;

  @Bindable
  protected Function0 mOnClickTalking;

  @Bindable
  protected Function0 mOnClickReset;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields, and the implementation
   * passes 0. Each view is stored exactly as handed in, because the subclass picks them out of the
   * mapped bindings array.
   */
  protected ActivityLotStateNotificationDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button chance, LotStateNotificationView lotStatus, Button lotting,
      LotStateNotificationParticleView particleView, Button promoteWager, Button resetButton,
      Button talking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chance = chance;
    this.lotStatus = lotStatus;
    this.lotting = lotting;
    this.particleView = particleView;
    this.promoteWager = promoteWager;
    this.resetButton = resetButton;
    this.talking = talking;
  }

  /**
   * The implementation stores the handler, sets its own dirty bit, notifies property 34 and
   * requests a rebind. Writing mOnClickLotting directly would skip the notification.
   */
  public abstract void setOnClickLotting(@Nullable Function0 OnClickLotting);

  @Nullable
  public Function0 getOnClickLotting() {
    // Returns null until a handler has been set.
    return mOnClickLotting;
  }

  public abstract void setOnClickPromoteWager(@Nullable Function0 OnClickPromoteWager);

  @Nullable
  public Function0 getOnClickPromoteWager() {
    return mOnClickPromoteWager;
  }

  public abstract void setOnClickChance(@Nullable Function0 OnClickChance);

  @Nullable
  public Function0 getOnClickChance() {
    return mOnClickChance;
  }

  public abstract void setOnClickTalking(@Nullable Function0 OnClickTalking);

  @Nullable
  public Function0 getOnClickTalking() {
    return mOnClickTalking;
  }

  public abstract void setOnClickReset(@Nullable Function0 OnClickReset);

  @Nullable
  public Function0 getOnClickReset() {
    return mOnClickReset;
  }

  @NonNull
  public static ActivityLotStateNotificationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument overload is called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLotStateNotificationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityLotStateNotificationDebugBinding>inflateInternal(inflater, R.layout.activity_lot_state_notification_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLotStateNotificationDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLotStateNotificationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root view is detached and the caller must add
    // it somewhere.
    return ViewDataBinding.<ActivityLotStateNotificationDebugBinding>inflateInternal(inflater, R.layout.activity_lot_state_notification_debug, null, false, component);
  }

  @NonNull
  public static ActivityLotStateNotificationDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLotStateNotificationDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind looks up the binding for this layout id on an already inflated view, and
    // the cast narrows its return type.
    return (ActivityLotStateNotificationDebugBinding)bind(component, view, R.layout.activity_lot_state_notification_debug);
  }
}
