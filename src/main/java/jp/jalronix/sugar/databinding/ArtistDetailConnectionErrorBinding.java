/*
 * Abstract base for the connection error pane binding: it exposes the toolbar, and all of its
 * inflate and bind overloads resolve to the artist_detail_connection_error layout. The forms
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads call inflateInternal or the base bind with that layout id.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Connection error pane included by activity_artist_detail. It exposes its own toolbar so the
 * activity can wire the back navigation; it has no bindable variables.
 */
public abstract class ArtistDetailConnectionErrorBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected ArtistDetailConnectionErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ArtistDetailConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated pane is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailConnectionErrorBinding>inflateInternal(inflater, R.layout.artist_detail_connection_error, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ArtistDetailConnectionErrorBinding>inflateInternal(inflater, R.layout.artist_detail_connection_error, null, false, component);
  }

  @NonNull
  public static ArtistDetailConnectionErrorBinding bind(@NonNull View view) {
    // Uses the default component, which the deprecated overload passes on unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailConnectionErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated artist_detail_connection_error layout, since the
    // result is cast to this type.
    return (ArtistDetailConnectionErrorBinding)bind(component, view, R.layout.artist_detail_connection_error);
  }
}
