/*
 * Declares the two text views and the AnnouncementItemModel slot of the announcement list item
 * layout, plus static factories. The inflate overloads supply the default component when none is
 * given and end in ViewDataBinding.inflateInternal for list_item_announcement. bind wraps a view
 * already inflated from that layout. Subclasses receive the views through the constructor and
 * implement setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.announcement.AnnouncementItemModel;

public abstract class ListItemAnnouncementBinding extends ViewDataBinding {
  // views
  @NonNull
  public final EmojiTextView publishedDateTime;
  @NonNull
  public final EmojiTextView title;
  // variables
  @Bindable
  @Nullable
  protected AnnouncementItemModel mModel;

  /**
   * Both fields are final and set only here, so the views must be resolved before construction.
   */
  protected ListItemAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView publishedDateTime, EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishedDateTime = publishedDateTime;
    this.title = title;
  }

  public abstract void setModel(@Nullable AnnouncementItemModel Model);

  @Nullable
  public AnnouncementItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAnnouncementBinding>inflateInternal(inflater, R.layout.list_item_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent layout parameters.
    return ViewDataBinding.<ListItemAnnouncementBinding>inflateInternal(inflater, R.layout.list_item_announcement, null, false, component);
  }

  public static ListItemAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id has this type.
    return (ListItemAnnouncementBinding)bind(component, view, R.layout.list_item_announcement);
  }
}
