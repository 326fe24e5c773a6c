/*
 * Abstract base for one artist detail menu entry: it exposes the icon view and holds the bound
 * ArtistDetailMenuData item. Callers inflate or bind through the static overloads. These resolve
 * to the artist_detail_menu layout and use the default component unless one is given. The item is
 * then set through the subclass's setItem.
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
import jp.jalronix.sugar.view.artist.detail.ArtistDetailMenuData;

/**
 * One entry of the artist detail menu row: an icon that calls the item's onClick when tapped.
 */
public abstract class ArtistDetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Null until setItem is called; getItem returns whatever was last stored here.
   */
  @Bindable
  protected ArtistDetailMenuData mItem;

  protected ArtistDetailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Held as a public final field so callers can reach the image view directly.
    this.icon = icon;
  }

  /**
   * Declared here so callers holding the base type can bind an item; null is allowed.
   */
  public abstract void setItem(@Nullable ArtistDetailMenuData item);

  @Nullable
  public ArtistDetailMenuData getItem() {
    return mItem;
  }

  @NonNull
  public static ArtistDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<ArtistDetailMenuBinding>inflateInternal(inflater, R.layout.artist_detail_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ArtistDetailMenuBinding>inflateInternal(inflater, R.layout.artist_detail_menu, null, false, component);
  }

  @NonNull
  public static ArtistDetailMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated artist_detail_menu layout, since the result is cast
    // to this type.
    return (ArtistDetailMenuBinding)bind(component, view, R.layout.artist_detail_menu);
  }
}
