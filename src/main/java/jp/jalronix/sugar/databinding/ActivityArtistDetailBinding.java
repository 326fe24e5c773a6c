/*
 * Binding base for the artist detail screen: it exposes nineteen views from the
 * activity_artist_detail layout, one nested ArtistDetailConnectionErrorBinding and the bound
 * ArtistDetailViewModel as fields, and leaves setModel to a subclass. The protected constructor
 * receives every view already located by that subclass and stores each one in a final field. The
 * static methods pass R.layout.activity_artist_detail to ViewDataBinding.inflateInternal or to
 * bind. The shorter overloads delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent, so there is one actual inflation path and one actual bind
 * path.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.artist.detail.ArtistDetailViewModel;
import jp.jalronix.sugar.viewSupport.buttons.FollowButton;
import jp.jalronix.sugar.viewSupport.buttons.FollowStatusIndicator;
import jp.jalronix.sugar.viewSupport.images.ArtistLargeIcon;
import jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11;
import jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView;

public abstract class ActivityArtistDetailBinding extends ViewDataBinding {
  @NonNull
  public final ArtistLargeIcon artistIcon;

  @NonNull
  public final RecyclerView artistMenus;

  @NonNull
  public final RichEmojiTextView artistName;

  @NonNull
  public final NestedScrollView artistText;

  /**
   * Typed as a binding object rather than a view, unlike every other field here.
   */
  @NonNull
  public final ArtistDetailConnectionErrorBinding connectionErrorView;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final FollowStatusIndicator followStatusIndicator;

  @NonNull
  public final RichEmojiTextView followerCount;

  @NonNull
  public final RichEmojiTextView followerCountUnit;

  @NonNull
  public final NavigationBarSpacerForAndroid11 navigationBarSpacer;

  @NonNull
  public final CardView nextScheduledSession;

  @NonNull
  public final EmojiTextView nextScheduledSessionLabel;

  @NonNull
  public final EmojiTextView scheduledSessionArtistName;

  @NonNull
  public final EmojiTextView scheduledSessionDate;

  @NonNull
  public final ImageView scheduledSessionThumbnail;

  @NonNull
  public final EmojiTextView scheduledSessionTitle;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Protected so that a subclass's setModel can assign it; getModel returns it unchanged, and
   * returns null if nothing has been assigned.
   */
  @Bindable
  protected ArtistDetailViewModel mModel;

  /**
   * The subclass must pass the views in exactly this parameter order. Several parameters share a
   * type (four EmojiTextView, three RichEmojiTextView, two ImageView), so swapping two of them
   * would still compile but would attach the wrong view to a field.
   */
  protected ActivityArtistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArtistLargeIcon artistIcon, RecyclerView artistMenus, RichEmojiTextView artistName,
      NestedScrollView artistText, ArtistDetailConnectionErrorBinding connectionErrorView,
      FollowButton followButton, FollowStatusIndicator followStatusIndicator,
      RichEmojiTextView followerCount, RichEmojiTextView followerCountUnit,
      NavigationBarSpacerForAndroid11 navigationBarSpacer, CardView nextScheduledSession,
      EmojiTextView nextScheduledSessionLabel, EmojiTextView scheduledSessionArtistName,
      EmojiTextView scheduledSessionDate, ImageView scheduledSessionThumbnail,
      EmojiTextView scheduledSessionTitle, ImageView shareButton, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar, FrameLayout toolbarContainer) {
    // The base class takes the component, the root and the observed-field count; the view fields
    // are assigned after it returns and, being final, keep the same views for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.artistIcon = artistIcon;
    this.artistMenus = artistMenus;
    this.artistName = artistName;
    this.artistText = artistText;
    this.connectionErrorView = connectionErrorView;
    this.followButton = followButton;
    this.followStatusIndicator = followStatusIndicator;
    this.followerCount = followerCount;
    this.followerCountUnit = followerCountUnit;
    this.navigationBarSpacer = navigationBarSpacer;
    this.nextScheduledSession = nextScheduledSession;
    this.nextScheduledSessionLabel = nextScheduledSessionLabel;
    this.scheduledSessionArtistName = scheduledSessionArtistName;
    this.scheduledSessionDate = scheduledSessionDate;
    this.scheduledSessionThumbnail = scheduledSessionThumbnail;
    this.scheduledSessionTitle = scheduledSessionTitle;
    this.shareButton = shareButton;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  public abstract void setModel(@Nullable ArtistDetailViewModel model);

  @Nullable
  public ArtistDetailViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated layout to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArtistDetailBinding>inflateInternal(inflater, R.layout.activity_artist_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must put the binding's root
    // view into a hierarchy itself.
    return ViewDataBinding.<ActivityArtistDetailBinding>inflateInternal(inflater, R.layout.activity_artist_detail, null, false, component);
  }

  @NonNull
  public static ActivityArtistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArtistDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree already inflated from activity_artist_detail, and casts the base result
    // to this type.
    return (ActivityArtistDetailBinding)bind(component, view, R.layout.activity_artist_detail);
  }
}
