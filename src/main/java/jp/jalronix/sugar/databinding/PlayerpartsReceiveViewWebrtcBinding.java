/*
 * Declares the binding for the playerparts_receive_view_webrtc layout. It holds five non-null view
 * references: two SurfaceViewRenderer surfaces, a caption and two image indicators. It also holds
 * four nullable Boolean flags that decide the views' visibility. The getters return the stored
 * flags directly, while the setters are abstract so the concrete subclass can record what changed
 * and schedule a rebind. The static inflate and bind methods all resolve to ViewDataBinding with
 * this layout's resource id. A caller therefore gets a ready binding either by inflating fresh
 * views or by wrapping a root that is already inflated.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

import org.webrtc.SurfaceViewRenderer;

public abstract class PlayerpartsReceiveViewWebrtcBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceViewRenderer cameraPreviewView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView noAudioView;

  @NonNull
  public final ImageView noVideoView;

  @NonNull
  public final SurfaceViewRenderer rtcView;

  /**
   * Null is allowed for each flag; the concrete subclass in this document unboxes null as false
   * when it applies the flag.
   */
  @Bindable
  protected Boolean mNoAudio;

  @Bindable
  protected Boolean mNoVideo;

  @Bindable
  protected Boolean mVisiblePreview;

  @Bindable
  protected Boolean mVisibleReceive;

  /**
   * The views arrive already located by the subclass, and _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected PlayerpartsReceiveViewWebrtcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceViewRenderer cameraPreviewView, TextView caption,
      ImageView noAudioView, ImageView noVideoView, SurfaceViewRenderer rtcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewView = cameraPreviewView;
    this.caption = caption;
    this.noAudioView = noAudioView;
    this.noVideoView = noVideoView;
    this.rtcView = rtcView;
  }

  public abstract void setNoVideo(@Nullable Boolean noVideo);

  @Nullable
  public Boolean getNoVideo() {
    return mNoVideo;
  }

  public abstract void setVisibleReceive(@Nullable Boolean visibleReceive);

  @Nullable
  public Boolean getVisibleReceive() {
    return mVisibleReceive;
  }

  public abstract void setVisiblePreview(@Nullable Boolean visiblePreview);

  @Nullable
  public Boolean getVisiblePreview() {
    return mVisiblePreview;
  }

  public abstract void setNoAudio(@Nullable Boolean noAudio);

  @Nullable
  public Boolean getNoAudio() {
    return mNoAudio;
  }

  @NonNull
  public static PlayerpartsReceiveViewWebrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one, then behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewWebrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsReceiveViewWebrtcBinding>inflateInternal(inflater, R.layout.playerparts_receive_view_webrtc, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsReceiveViewWebrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsReceiveViewWebrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<PlayerpartsReceiveViewWebrtcBinding>inflateInternal(inflater, R.layout.playerparts_receive_view_webrtc, null, false, component);
  }

  public static PlayerpartsReceiveViewWebrtcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsReceiveViewWebrtcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, since bind resolves the
    // binding by the layout id given.
    return (PlayerpartsReceiveViewWebrtcBinding)bind(component, view, R.layout.playerparts_receive_view_webrtc);
  }
}
