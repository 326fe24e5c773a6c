/*
 * Gives typed access to rtcView, the renderer of playerparts_receive_view, which a subclass
 * supplies through the protected constructor. The inflate methods create a new view tree from that
 * layout, and the bind methods wrap one that is already inflated. Overloads without a component
 * add DataBindingUtil's default component and call those that take one.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.webrtc.SurfaceViewRenderer;

import jp.jalronix.sugar.R;

/**
 * Views of playerparts_receive_view: the renderer for a received WebRTC stream. No bindable
 * variables.
 */
public abstract class PlayerpartsReceiveViewBinding extends ViewDataBinding {
  /**
   * This class hands the renderer over without calling init; SurfaceViewRenderer needs init with
   * an EGL context before it shows frames, and release when it is no longer used.
   */
  @NonNull
  public final SurfaceViewRenderer rtcView;

  protected PlayerpartsReceiveViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceViewRenderer rtcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtcView = rtcView;
  }

  @NonNull
  public static PlayerpartsReceiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters; with true, the view is also
    // added to it.
    return ViewDataBinding.<PlayerpartsReceiveViewBinding>inflateInternal(inflater, R.layout.playerparts_receive_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsReceiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root has no layout parameters until it is added to one.
    return ViewDataBinding.<PlayerpartsReceiveViewBinding>inflateInternal(inflater, R.layout.playerparts_receive_view, null, false, component);
  }

  @NonNull
  public static PlayerpartsReceiveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_receive_view layout, since the result is
    // cast to this type.
    return (PlayerpartsReceiveViewBinding)bind(component, view, R.layout.playerparts_receive_view);
  }
}
