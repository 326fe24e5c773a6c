/*
 * Holds the two heart particle views of a heart layout: a ClickControlHeartParticleView and a
 * RateControlHeartParticleView. It offers static methods to inflate playerparts_heart or to bind a
 * view already inflated from it. No bindable variables are declared, so the binding only hands out
 * the two views. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.heart.ClickControlHeartParticleView;
import jp.jalronix.sugar.view.player.heart.RateControlHeartParticleView;

public abstract class PlayerpartsHeartBinding extends ViewDataBinding {
  @NonNull
  public final ClickControlHeartParticleView myHeart;

  @NonNull
  public final RateControlHeartParticleView otherHeart;

  /**
   * The subclass passes both views already cast, and they are stored once in final fields that
   * never change.
   */
  protected PlayerpartsHeartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickControlHeartParticleView myHeart, RateControlHeartParticleView otherHeart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myHeart = myHeart;
    this.otherHeart = otherHeart;
  }

  @NonNull
  public static PlayerpartsHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsHeartBinding>inflateInternal(inflater, R.layout.playerparts_heart, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attaching, so the root view has no parent until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsHeartBinding>inflateInternal(inflater, R.layout.playerparts_heart, null, false, component);
  }

  public static PlayerpartsHeartBinding bind(@NonNull View view) {
    // Expects a view inflated from playerparts_heart. The cast in the overload below assumes the
    // binding found for the view is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsHeartBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerpartsHeartBinding)bind(component, view, R.layout.playerparts_heart);
  }
}
