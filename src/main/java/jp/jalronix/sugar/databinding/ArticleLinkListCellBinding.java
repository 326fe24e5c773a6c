/*
 * Binds the article_link_list_cell layout to an object that exposes its ImageView and one bindable
 * ArticleLinkListViewItem. The item is stored in a protected field that the getter returns
 * directly; setting it is left to an implementing subclass. Each static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's
 * default component when none is passed.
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
import jp.jalronix.sugar.view.top.home.articleLink.ArticleLinkListViewItem;

public abstract class ArticleLinkListCellBinding extends ViewDataBinding {
  /**
   * The article's image view is exposed so callers can load content into it directly.
   */
  @NonNull
  public final ImageView articleImage;

  @Bindable
  protected ArticleLinkListViewItem mItem;

  protected ArticleLinkListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
  }

  /**
   * Implementations must store the item in mItem and schedule a rebind; null is allowed by the
   * annotation.
   */
  public abstract void setItem(@Nullable ArticleLinkListViewItem item);

  @Nullable
  public ArticleLinkListViewItem getItem() {
    return mItem;
  }

  /**
   * Inflates using root's layout parameters; with attachToRoot false the cell is not added to
   * root, which suits a list that adds the cell itself.
   */
  @NonNull
  public static ArticleLinkListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleLinkListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleLinkListCellBinding>inflateInternal(inflater, R.layout.article_link_list_cell, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the cell starts detached.
   */
  @NonNull
  public static ArticleLinkListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleLinkListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleLinkListCellBinding>inflateInternal(inflater, R.layout.article_link_list_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from article_link_list_cell and casts the result to this type.
   */
  public static ArticleLinkListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleLinkListCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleLinkListCellBinding)bind(component, view, R.layout.article_link_list_cell);
  }
}
