/*
 * Declares the typed binding for the activity_receive_view_debug layout. It holds final references
 * to five buttons and a ModeSwitchableReceiveViewImpl, plus five nullable no-argument Kotlin
 * callbacks marked @Bindable. Callers get an instance through inflate or bind, which pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. They then assign callbacks
 * through the abstract setters, which ActivityReceiveViewDebugBindingImpl implements. Each getter
 * returns the value last passed to its setter, or null before any call.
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
import jp.jalronix.sugar.view.player.receive.ModeSwitchableReceiveViewImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ActivityReceiveViewDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFalse0;

  @NonNull
  public final Button buttonFalse1;

  @NonNull
  public final Button buttonHLS;

  @NonNull
  public final Button buttonTrue0;

  @NonNull
  public final Button buttonTrue1;

  @NonNull
  public final ModeSwitchableReceiveViewImpl receiveView;

  /**
   * Protected so the subclass setter can store into it and its click handler can read it. In
   * ActivityReceiveViewDebugBindingImpl a null value turns the matching button's click into a
   * no-op.
   */
  @Bindable
  protected Function0<Unit> mHandleFalse0;

  @Bindable
  protected Function0<Unit> mHandleFalse1;

  @Bindable
  protected Function0<Unit> mHandleHls;

  @Bindable
  protected Function0<Unit> mHandleTrue0;

  @Bindable
  protected Function0<Unit> mHandleTrue1;

  /**
   * Receives views that the subclass has already located in the inflated tree. _localFieldCount
   * tells the base class how many observable slots to reserve, and the subclass passes 0.
   */
  protected ActivityReceiveViewDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFalse0, Button buttonFalse1, Button buttonHLS, Button buttonTrue0,
      Button buttonTrue1, ModeSwitchableReceiveViewImpl receiveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFalse0 = buttonFalse0;
    this.buttonFalse1 = buttonFalse1;
    this.buttonHLS = buttonHLS;
    this.buttonTrue0 = buttonTrue0;
    this.buttonTrue1 = buttonTrue1;
    this.receiveView = receiveView;
  }

  /**
   * Left abstract so the subclass can also set a dirty bit and notify property listeners each time
   * a callback changes.
   */
  public abstract void setHandleFalse0(@Nullable Function0<Unit> handleFalse0);

  @Nullable
  public Function0<Unit> getHandleFalse0() {
    return mHandleFalse0;
  }

  public abstract void setHandleFalse1(@Nullable Function0<Unit> handleFalse1);

  @Nullable
  public Function0<Unit> getHandleFalse1() {
    return mHandleFalse1;
  }

  public abstract void setHandleHls(@Nullable Function0<Unit> handleHls);

  @Nullable
  public Function0<Unit> getHandleHls() {
    return mHandleHls;
  }

  public abstract void setHandleTrue0(@Nullable Function0<Unit> handleTrue0);

  @Nullable
  public Function0<Unit> getHandleTrue0() {
    return mHandleTrue0;
  }

  public abstract void setHandleTrue1(@Nullable Function0<Unit> handleTrue1);

  @Nullable
  public Function0<Unit> getHandleTrue1() {
    return mHandleTrue1;
  }

  /**
   * Uses DataBindingUtil's default component. Per LayoutInflater, when attachToRoot is false, root
   * only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityReceiveViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReceiveViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveViewDebugBinding>inflateInternal(inflater, R.layout.activity_receive_view_debug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any container and has no
   * parent layout parameters.
   */
  @NonNull
  public static ActivityReceiveViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReceiveViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveViewDebugBinding>inflateInternal(inflater, R.layout.activity_receive_view_debug, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_receive_view_debug. The cast in the
   * overload below relies on the view's layout matching that id.
   */
  @NonNull
  public static ActivityReceiveViewDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityReceiveViewDebugBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiveViewDebugBinding)bind(component, view, R.layout.activity_receive_view_debug);
  }
}
