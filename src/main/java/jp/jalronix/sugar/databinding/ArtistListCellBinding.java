/*
 * Declares the views and the item variable of the artist list cell layout, together with static
 * factories that inflate or bind it. A subclass supplies setItem and the actual view updates.
 * Every factory ends in inflateInternal or bind with R.layout.artist_list_cell. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.top.home.artistList.ArtistListViewItem;
import jp.jalronix.sugar.viewSupport.buttons.FollowButton;
import jp.jalronix.sugar.viewSupport.images.ArtistSmallIcon;

public abstract class ArtistListCellBinding extends ViewDataBinding {
  @NonNull
  public final ArtistSmallIcon artistIcon;

  @NonNull
  public final EmojiAppCompatTextView artistName;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Written by the subclass's setItem and returned as is by getItem.
   */
  @Bindable
  protected ArtistListViewItem mItem;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ArtistListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArtistSmallIcon artistIcon, EmojiAppCompatTextView artistName, FollowButton followButton,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistIcon = artistIcon;
    this.artistName = artistName;
    this.followButton = followButton;
    this.linearLayout = linearLayout;
  }

  public abstract void setItem(@Nullable ArtistListViewItem item);

  @Nullable
  public ArtistListViewItem getItem() {
    return mItem;
  }

  @NonNull
  public static ArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ArtistListCellBinding>inflateInternal(inflater, R.layout.artist_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated without a parent or parent layout
    // parameters.
    return ViewDataBinding.<ArtistListCellBinding>inflateInternal(inflater, R.layout.artist_list_cell, null, false, component);
  }

  @NonNull
  public static ArtistListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistListCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated artist_list_cell layout.
    return (ArtistListCellBinding)bind(component, view, R.layout.artist_list_cell);
  }
}
