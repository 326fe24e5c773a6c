/*
 * Gives typed access to the WebRTC SurfaceViewRenderer of playerparts_preview_view, which a
 * subclass supplies through the protected constructor. inflate builds a new view tree from that
 * layout, and bind wraps one that is already inflated. The overloads without a component add
 * DataBindingUtil's default component and call the overloads that take one.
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
 * Views of playerparts_preview_view: the renderer for the local camera preview. No bindable
 * variables.
 */
public abstract class PlayerpartsPreviewViewBinding extends ViewDataBinding {
  /**
   * The renderer is handed over as inflated; SurfaceViewRenderer draws frames only after init with
   * an EGL context, and release frees it.
   */
  @NonNull
  public final SurfaceViewRenderer cameraPreviewView;

  protected PlayerpartsPreviewViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceViewRenderer cameraPreviewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewView = cameraPreviewView;
  }

  @NonNull
  public static PlayerpartsPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root, if any, only for layout
    // parameters.
    return ViewDataBinding.<PlayerpartsPreviewViewBinding>inflateInternal(inflater, R.layout.playerparts_preview_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root has no layout parameters until the caller adds it
    // to one.
    return ViewDataBinding.<PlayerpartsPreviewViewBinding>inflateInternal(inflater, R.layout.playerparts_preview_view, null, false, component);
  }

  @NonNull
  public static PlayerpartsPreviewViewBinding bind(@NonNull View view) {
    // Reuses the views under view rather than inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsPreviewViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_preview_view layout, since the result is
    // cast to this type.
    return (PlayerpartsPreviewViewBinding)bind(component, view, R.layout.playerparts_preview_view);
  }
}
