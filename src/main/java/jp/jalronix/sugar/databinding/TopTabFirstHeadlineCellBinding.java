/*
 * Declares the typed binding for the headline cell layout, holding final references to the eleven
 * views the layout exposes and the bound HeadlineItemModel. Its static inflate and bind factories
 * all route through the data binding library with the headline cell layout's resource id.
 * Subclasses supply setModel, which stores the model and schedules a rebind, while getModel only
 * reads the stored field.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.top.home.headline.HeadlineItemModel;

public abstract class TopTabFirstHeadlineCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artistIcon;

  @NonNull
  public final EmojiTextView artistName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EmojiTextView live;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final ImageView needsPasswordIcon;

  @NonNull
  public final EmojiTextView sessionDate;

  @NonNull
  public final ConstraintLayout sessionStateArea;

  @NonNull
  public final ImageView sessionThumbnail;

  @NonNull
  public final CardView sessionThumbnailArea;

  @NonNull
  public final EmojiTextView title;

  /**
   * Holds the last model passed to setModel; it may be null, and getModel returns it as is.
   */
  @Bindable
  protected HeadlineItemModel mModel;

  /**
   * The caller passes the views already resolved from the inflated layout, in this parameter
   * order; _localFieldCount is the number of observable fields the subclass tracks, and the shown
   * subclass passes 0.
   */
  protected TopTabFirstHeadlineCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artistIcon, EmojiTextView artistName, Guideline guideline, EmojiTextView live,
      ImageView liveIcon, ImageView needsPasswordIcon, EmojiTextView sessionDate,
      ConstraintLayout sessionStateArea, ImageView sessionThumbnail, CardView sessionThumbnailArea,
      EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistIcon = artistIcon;
    this.artistName = artistName;
    this.guideline = guideline;
    this.live = live;
    this.liveIcon = liveIcon;
    this.needsPasswordIcon = needsPasswordIcon;
    this.sessionDate = sessionDate;
    this.sessionStateArea = sessionStateArea;
    this.sessionThumbnail = sessionThumbnail;
    this.sessionThumbnailArea = sessionThumbnailArea;
    this.title = title;
  }

  public abstract void setModel(@Nullable HeadlineItemModel model);

  @Nullable
  public HeadlineItemModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component set on DataBindingUtil; attachToRoot decides whether the inflated
   * view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static TopTabFirstHeadlineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopTabFirstHeadlineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (TopTabFirstHeadlineCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_tab_first_headline_cell, root, attachToRoot, component);
  }

  @NonNull
  public static TopTabFirstHeadlineCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopTabFirstHeadlineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are generated for
    // the root view.
    return (TopTabFirstHeadlineCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_tab_first_headline_cell, null, false, component);
  }

  @NonNull
  public static TopTabFirstHeadlineCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopTabFirstHeadlineCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, which is expected to come from the headline cell layout for
    // the cast to hold.
    return (TopTabFirstHeadlineCellBinding)bind(component, view, R.layout.top_tab_first_headline_cell);
  }
}
