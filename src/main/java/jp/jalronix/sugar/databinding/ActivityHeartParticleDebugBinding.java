/*
 * Declares the views of the heart-particle debug layout as public fields: a heart view, a send
 * button and a text view. Static factories either inflate that layout or bind an existing view
 * tree to it. Every overload without a component forwards to its deprecated twin using the default
 * component from DataBindingUtil, and both inflate paths end in inflateInternal with the same
 * layout id.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.heart.HeartView;
import jp.jalronix.sugar.view.player.parts.AdaptImageByScreenAspectImageButton;

public abstract class ActivityHeartParticleDebugBinding extends ViewDataBinding {
  @NonNull
  public final HeartView heartView;

  @NonNull
  public final AdaptImageByScreenAspectImageButton sendHeart;

  @NonNull
  public final TextView textView;

  /**
   * The view references are set once here and never reassigned, so they stay valid for the
   * binding's whole life.
   */
  protected ActivityHeartParticleDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeartView heartView, AdaptImageByScreenAspectImageButton sendHeart,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartView = heartView;
    this.sendHeart = sendHeart;
    this.textView = textView;
  }

  @NonNull
  public static ActivityHeartParticleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when it is given, it also supplies the layout params for the inflated
    // root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartParticleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeartParticleDebugBinding>inflateInternal(inflater, R.layout.activity_heart_particle_debug, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHeartParticleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartParticleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityHeartParticleDebugBinding>inflateInternal(inflater, R.layout.activity_heart_particle_debug, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHeartParticleDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartParticleDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHeartParticleDebugBinding)bind(component, view, R.layout.activity_heart_particle_debug);
  }
}
