/*
 * Declares typed handles to the views of the artist_large_icon layout, a bindable model slot, and
 * static factories that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.artist_large_icon, and every bind overload ends in
 * the base bind lookup for the same layout, so callers get a binding without naming a concrete
 * class. The view fields are set once in the constructor and never change. Model state reaches the
 * views only through the abstract setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.viewSupport.images.ArtistLargeIconViewModel;
import jp.jalronix.sugar.viewSupport.images.CircleImageView;

/**
 * Views of the large artist icon: the picture, the session indicators in their normal and
 * premium forms, and the wager mark. All state comes from ArtistLargeIconViewModel.
 */
public abstract class ArtistLargeIconBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView artistImage;

  @NonNull
  public final ImageView enableWager;

  @NonNull
  public final ImageView inNormalSessionButton;

  @NonNull
  public final ImageView inNormalSessionCircle;

  @NonNull
  public final ImageView inPremiumSessionButton;

  @NonNull
  public final ImageView inPremiumSessionCircle;

  @NonNull
  public final ConstraintLayout indicators;

  @NonNull
  public final AppCompatTextView liveText;

  @NonNull
  public final ImageView shadow;

  @Bindable
  protected ArtistLargeIconViewModel mModel;

  /**
   * Arguments are stored by position, so same-typed ImageViews must be passed in this order.
   */
  protected ArtistLargeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView artistImage, ImageView enableWager, ImageView inNormalSessionButton,
      ImageView inNormalSessionCircle, ImageView inPremiumSessionButton,
      ImageView inPremiumSessionCircle, ConstraintLayout indicators, AppCompatTextView liveText,
      ImageView shadow) {
    // _localFieldCount is the number of observable fields the concrete binding watches; the base
    // class sizes its listener table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.artistImage = artistImage;
    this.enableWager = enableWager;
    this.inNormalSessionButton = inNormalSessionButton;
    this.inNormalSessionCircle = inNormalSessionCircle;
    this.inPremiumSessionButton = inPremiumSessionButton;
    this.inPremiumSessionCircle = inPremiumSessionCircle;
    this.indicators = indicators;
    this.liveText = liveText;
    // The fields are final, so a binding keeps these same view objects for its whole life, and a
    // rebind changes only their content.
    this.shadow = shadow;
  }

  /**
   * The base class only holds the field; refreshing the views for a new model is left to the
   * implementing class.
   */
  public abstract void setModel(@Nullable ArtistLargeIconViewModel model);

  @Nullable
  public ArtistLargeIconViewModel getModel() {
    // Returns the field as stored, with no copy or null check, so it can be null before any model
    // is set.
    return mModel;
  }

  @NonNull
  public static ArtistLargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component means any component set through
    // setDefaultComponent supplies the binding adapters; with none set it is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistLargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view; with true the view is also added to root.
    return ViewDataBinding.<ArtistLargeIconBinding>inflateInternal(inflater, R.layout.artist_large_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistLargeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistLargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without parent layout params.
    return ViewDataBinding.<ArtistLargeIconBinding>inflateInternal(inflater, R.layout.artist_large_icon, null, false, component);
  }

  @NonNull
  public static ArtistLargeIconBinding bind(@NonNull View view) {
    // Forwards to the two-argument form with the default component, so both entry points share one
    // layout lookup and cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistLargeIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated artist_large_icon layout, since the result is cast
    // to this type.
    return (ArtistLargeIconBinding)bind(component, view, R.layout.artist_large_icon);
  }
}
