/*
 * Holds typed references to the views of the home-tab layout (R.layout.fragment_top_home_tab) and
 * a slot for a HomeTabViewModel, together with static factories that either inflate that layout or
 * bind a view tree already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with the same layout id, and the data binding runtime then supplies the concrete
 * subclass that fills the view fields and reacts to setModel. A caller gets an instance, hands it
 * a model through setModel and reads views through the public fields, while getModel returns
 * whatever was last stored in mModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.top.home.HomeTabViewModel;
import jp.jalronix.sugar.view.top.home.ScrollContentsBottomGuide;

/**
 * Abstract so that a subclass owns the change tracking and the view updates; this type only holds
 * the references, and each one is assigned once in the constructor and never reassigned.
 */
public abstract class FragmentTopHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout articleLinks;

  @NonNull
  public final RecyclerView articleLinksRecyclerView;

  @NonNull
  public final RecyclerView artistSearchRecyclerView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final LinearLayout bottomContents;

  @NonNull
  public final ScrollContentsBottomGuide bottomGuideline;

  @NonNull
  public final View bottomScreen;

  @NonNull
  public final ConstraintLayout headline;

  @NonNull
  public final RecyclerView headlineRecyclerView;

  @NonNull
  public final EmojiTextView headlineTitle;

  @NonNull
  public final ConstraintLayout logo;

  @NonNull
  public final ImageView logoHelpIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progressForAdditionalLoading;

  @NonNull
  public final ProgressBar progressForInitialLoading;

  @NonNull
  public final View reloadableConnectionError;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout scrollContents;

  @NonNull
  public final FrameLayout spacer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written by the subclass's setModel and read back by getModel; it stays null until a model is
   * set and may be set back to null.
   */
  @Bindable
  protected HomeTabViewModel mModel;

  /**
   * The views arrive already located, in a fixed argument order. _localFieldCount tells the base
   * class how many observable fields the subclass will track.
   */
  protected FragmentTopHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout articleLinks, RecyclerView articleLinksRecyclerView,
      RecyclerView artistSearchRecyclerView, ImageView badge, ConstraintLayout bottomArea,
      LinearLayout bottomContents, ScrollContentsBottomGuide bottomGuideline, View bottomScreen,
      ConstraintLayout headline, RecyclerView headlineRecyclerView, EmojiTextView headlineTitle,
      ConstraintLayout logo, ImageView logoHelpIcon, ImageView logoImage,
      ProgressBar progressForAdditionalLoading, ProgressBar progressForInitialLoading,
      View reloadableConnectionError, NestedScrollView rootScrollView,
      LinearLayout scrollContents, FrameLayout spacer, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLinks = articleLinks;
    this.articleLinksRecyclerView = articleLinksRecyclerView;
    this.artistSearchRecyclerView = artistSearchRecyclerView;
    this.badge = badge;
    this.bottomArea = bottomArea;
    this.bottomContents = bottomContents;
    this.bottomGuideline = bottomGuideline;
    this.bottomScreen = bottomScreen;
    this.headline = headline;
    this.headlineRecyclerView = headlineRecyclerView;
    this.headlineTitle = headlineTitle;
    this.logo = logo;
    this.logoHelpIcon = logoHelpIcon;
    this.logoImage = logoImage;
    this.progressForAdditionalLoading = progressForAdditionalLoading;
    this.progressForInitialLoading = progressForInitialLoading;
    this.reloadableConnectionError = reloadableConnectionError;
    this.rootScrollView = rootScrollView;
    this.scrollContents = scrollContents;
    this.spacer = spacer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable HomeTabViewModel model);

  @Nullable
  public HomeTabViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. attachToParent has its LayoutInflater meaning, so with a
   * null parent the root is returned unattached.
   */
  @NonNull
  public static FragmentTopHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopHomeTabBinding>inflateInternal(inflater, R.layout.fragment_top_home_tab, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters that the root would take
   * from a parent are not applied.
   */
  @NonNull
  public static FragmentTopHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopHomeTabBinding>inflateInternal(inflater, R.layout.fragment_top_home_tab, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_top_home_tab. The two-argument form casts the
   * runtime's result to this type, which assumes the runtime returns this binding for that layout
   * id.
   */
  @NonNull
  public static FragmentTopHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopHomeTabBinding)bind(component, view, R.layout.fragment_top_home_tab);
  }
}
