/*
 * Typed access to the views of the playerparts_receive_view_hls layout for data binding. The
 * inflate overloads build the binding from the layout resource, and the bind overloads build it
 * from a root view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which then call
 * ViewDataBinding. Every overload returns this abstract type, and a subclass gives it the player
 * view through the protected constructor.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import jp.jalronix.sugar.R;

/**
 * Views of playerparts_receive_view_hls: the media3 player view that shows the HTTP Live
 * Streaming picture. No bindable variables.
 */
public abstract class PlayerpartsReceiveViewHlsBinding extends ViewDataBinding {
  /**
   * This field is set once in the constructor, so the binding refers to the same PlayerView for
   * its whole life.
   */
  @NonNull
  public final PlayerView hlsPlayer;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks, and
   * PlayerpartsReceiveViewHlsBindingImpl passes 0.
   */
  protected PlayerpartsReceiveViewHlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView hlsPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlsPlayer = hlsPlayer;
  }

  @NonNull
  public static PlayerpartsReceiveViewHlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one last given to DataBindingUtil.setDefaultComponent, or null
    // if none was given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewHlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params, and the inflated view is not
    // added to it.
    return ViewDataBinding.<PlayerpartsReceiveViewHlsBinding>inflateInternal(inflater, R.layout.playerparts_receive_view_hls, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsReceiveViewHlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewHlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the caller adds the root view to a container and gives it layout
    // params.
    return ViewDataBinding.<PlayerpartsReceiveViewHlsBinding>inflateInternal(inflater, R.layout.playerparts_receive_view_hls, null, false, component);
  }

  @NonNull
  public static PlayerpartsReceiveViewHlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewHlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_receive_view_hls layout, since the
    // result is cast to this type.
    return (PlayerpartsReceiveViewHlsBinding)bind(component, view, R.layout.playerparts_receive_view_hls);
  }
}
