/*
 * Declares the three views and the model variable of the small artist icon layout: the circular
 * artist image plus a normal and a premium in-session indicator. It also provides static factories
 * that inflate R.layout.artist_small_icon or bind an existing view to it. A subclass implements
 * setModel and the view updates. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.viewSupport.images.ArtistSmallIconViewModel;
import jp.jalronix.sugar.viewSupport.images.CircleImageView;

public abstract class ArtistSmallIconBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView artistIconView;

  @NonNull
  public final ImageView inSessionIndicatorNormal;

  @NonNull
  public final ImageView inSessionIndicatorPremium;

  /**
   * Written by the subclass's setModel and returned as is by getModel.
   */
  @Bindable
  protected ArtistSmallIconViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ArtistSmallIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView artistIconView, ImageView inSessionIndicatorNormal,
      ImageView inSessionIndicatorPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistIconView = artistIconView;
    this.inSessionIndicatorNormal = inSessionIndicatorNormal;
    this.inSessionIndicatorPremium = inSessionIndicatorPremium;
  }

  public abstract void setModel(@Nullable ArtistSmallIconViewModel model);

  @Nullable
  public ArtistSmallIconViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ArtistSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ArtistSmallIconBinding>inflateInternal(inflater, R.layout.artist_small_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return ViewDataBinding.<ArtistSmallIconBinding>inflateInternal(inflater, R.layout.artist_small_icon, null, false, component);
  }

  @NonNull
  public static ArtistSmallIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistSmallIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated artist_small_icon layout.
    return (ArtistSmallIconBinding)bind(component, view, R.layout.artist_small_icon);
  }
}
