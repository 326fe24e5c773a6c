/*
 * Declares typed view references and two bindable variables for the playerparts_modeselect layout.
 * Instances come from the static inflate and bind methods, which pass that layout id to
 * ViewDataBinding. A concrete subclass receives the resolved views through the protected
 * constructor. It also implements the two abstract setters, which store mListener and
 * mPlayerStatus and schedule a rebind. Callers reach views through the public final fields and
 * read the current variables through the getters.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectTabLayout;
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectView;
import jp.jalronix.sugar.viewSupport.rich.RichButton;

import org.webrtc.SurfaceViewRenderer;

/**
 * Each view reference is non-null, assigned once in the constructor and cannot be replaced
 * afterwards.
 */
public abstract class PlayerpartsModeselectBinding extends ViewDataBinding {
  @NonNull
  public final RichButton cameraPermitted;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button dummyButton;

  @NonNull
  public final RichButton gainCameraPermission;

  @NonNull
  public final RichButton gainMicPermission;

  @NonNull
  public final RichButton gainMicPermission2;

  @NonNull
  public final RichButton micPermitted;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout modeSelectLayout;

  @NonNull
  public final jp.jalronix.sugar.view.player.setting.PlayerModeSelectTabLayout modeSelectTabLayout;

  @NonNull
  public final RichButton permittedMic2;

  @NonNull
  public final android.widget.FrameLayout previewArea;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout previewAreaContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout requireCameraMicPermission;

  @NonNull
  public final TextView requireCameraMicPermissionDescription;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout requireMicPermission;

  @NonNull
  public final TextView requireMicPermissionDescription;

  @NonNull
  public final org.webrtc.SurfaceViewRenderer rtcViewRenderer;

  @NonNull
  public final android.widget.FrameLayout rtcViewRendererFrame;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout watchOnlyPreview;

  @NonNull
  public final TextView watchOnlyPreviewDescription;

  /**
   * Marked bindable so property-change notifications can refer to it. The subclass writes it in
   * setListener and reads it when a button tap is dispatched.
   */
  @Bindable
  protected PlayerModeSelectView.Listener mListener;

  /**
   * Drives the visibility of the permission panels, badges, video renderer and full-watch section.
   * It is written only through setPlayerStatus.
   */
  @Bindable
  protected NotOwnerPlayerStatus mPlayerStatus;

  /**
   * Views must arrive in the order the fields are declared. Several parameters share a type, so a
   * swapped argument would compile and store the wrong view.
   */
  protected PlayerpartsModeselectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichButton cameraPermitted, Button completeButton, Button dummyButton,
      RichButton gainCameraPermission, RichButton gainMicPermission, RichButton gainMicPermission2,
      RichButton micPermitted, ConstraintLayout modeSelectLayout,
      PlayerModeSelectTabLayout modeSelectTabLayout, RichButton permittedMic2,
      FrameLayout previewArea, ConstraintLayout previewAreaContainer,
      ConstraintLayout requireCameraMicPermission, TextView requireCameraMicPermissionDescription,
      ConstraintLayout requireMicPermission, TextView requireMicPermissionDescription,
      SurfaceViewRenderer rtcViewRenderer, FrameLayout rtcViewRendererFrame,
      ConstraintLayout watchOnlyPreview, TextView watchOnlyPreviewDescription) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPermitted = cameraPermitted;
    this.completeButton = completeButton;
    this.dummyButton = dummyButton;
    this.gainCameraPermission = gainCameraPermission;
    this.gainMicPermission = gainMicPermission;
    this.gainMicPermission2 = gainMicPermission2;
    this.micPermitted = micPermitted;
    this.modeSelectLayout = modeSelectLayout;
    this.modeSelectTabLayout = modeSelectTabLayout;
    this.permittedMic2 = permittedMic2;
    this.previewArea = previewArea;
    this.previewAreaContainer = previewAreaContainer;
    this.requireCameraMicPermission = requireCameraMicPermission;
    this.requireCameraMicPermissionDescription = requireCameraMicPermissionDescription;
    this.requireMicPermission = requireMicPermission;
    this.requireMicPermissionDescription = requireMicPermissionDescription;
    this.rtcViewRenderer = rtcViewRenderer;
    this.rtcViewRendererFrame = rtcViewRendererFrame;
    this.watchOnlyPreview = watchOnlyPreview;
    this.watchOnlyPreviewDescription = watchOnlyPreviewDescription;
  }

  /**
   * Abstract so the subclass can set its dirty bit, notify observers and request a rebind. The
   * getter below only reads the field.
   */
  public abstract void setListener(@Nullable PlayerModeSelectView.Listener listener);

  @Nullable
  public PlayerModeSelectView.Listener getListener() {
    return mListener;
  }

  public abstract void setPlayerStatus(@Nullable NotOwnerPlayerStatus playerStatus);

  @Nullable
  public NotOwnerPlayerStatus getPlayerStatus() {
    return mPlayerStatus;
  }

  @NonNull
  public static PlayerpartsModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view is not
    // yet added to it.
    return ViewDataBinding.<PlayerpartsModeselectBinding>inflateInternal(inflater, R.layout.playerparts_modeselect, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsModeselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsModeselectBinding>inflateInternal(inflater, R.layout.playerparts_modeselect, null, false, component);
  }

  /**
   * Binds a view that was already inflated instead of inflating a new one.
   */
  public static PlayerpartsModeselectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsModeselectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a playerparts_modeselect layout.
    return (PlayerpartsModeselectBinding)bind(component, view, R.layout.playerparts_modeselect);
  }
}
