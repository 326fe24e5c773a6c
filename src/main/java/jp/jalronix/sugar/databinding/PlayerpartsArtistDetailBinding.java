/*
 * Declares the typed binding for the playerparts_artist_detail layout. It exposes seven views as
 * public final fields and keeps a Profile and an Artist as bindable variables with getters. Both
 * setters are left to a subclass. Static factories inflate the layout or wrap an existing view;
 * the overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.domain.Profile;
import jp.jalronix.sugar.domain.front.artist.Artist;

public abstract class PlayerpartsArtistDetailBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView artistName;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain View; the implementation finds it by id alone and binds nothing to it.
   */
  @NonNull
  public final View tapCloseArea;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final EmojiTextView textView12;

  /**
   * Supplies the icon and the name that the implementation shows.
   */
  @Bindable
  protected Profile mProfile;

  /**
   * Supplies the text that the implementation shows in textView12.
   */
  @Bindable
  protected Artist mArtist;

  /**
   * Takes the views in the order the fields are declared; the implementation casts each one from
   * its binding slot.
   */
  protected PlayerpartsArtistDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView artistName, ConstraintLayout constraintLayout,
      ImageView icon, ConstraintLayout root, View tapCloseArea, LinearLayout textContainer,
      EmojiTextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.root = root;
    this.tapCloseArea = tapCloseArea;
    this.textContainer = textContainer;
    this.textView12 = textView12;
  }

  /**
   * The setters are independent: the implementation marks a separate dirty bit for each, so
   * setting one does not rewrite the other's views.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setArtist(@Nullable Artist artist);

  @Nullable
  public Artist getArtist() {
    return mArtist;
  }

  @NonNull
  public static PlayerpartsArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view.
    return ViewDataBinding.<PlayerpartsArtistDetailBinding>inflateInternal(inflater, R.layout.playerparts_artist_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is neither attached nor given parent layout params.
    return ViewDataBinding.<PlayerpartsArtistDetailBinding>inflateInternal(inflater, R.layout.playerparts_artist_detail, null, false, component);
  }

  @NonNull
  public static PlayerpartsArtistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsArtistDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from playerparts_artist_detail.
    return (PlayerpartsArtistDetailBinding)bind(component, view, R.layout.playerparts_artist_detail);
  }
}
