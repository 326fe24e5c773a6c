/*
 * Binding base for the announcement list layout: it holds the progress bar and recycler view found
 * in that layout plus the bound AnnouncementListViewModel, and leaves setModel to a subclass.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_announcement_list, and every bind overload ends in ViewDataBinding.bind with
 * the same layout id. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent. A caller inflates or binds once per view tree and then
 * assigns the model.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.announcement.AnnouncementListViewModel;

public abstract class ActivityAnnouncementListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ActivityAnnouncementListBindingImpl.setModel writes this field and then requests a rebind;
   * assigning the field directly skips that rebind, so the views would not refresh.
   */
  @Bindable
  protected AnnouncementListViewModel mModel;

  /**
   * _localFieldCount is the number of observable objects the binding can track; the Impl passes 1,
   * for the model's processing LiveData.
   */
  protected ActivityAnnouncementListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable AnnouncementListViewModel model);

  @Nullable
  public AnnouncementListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityAnnouncementListBinding>inflateInternal(inflater, R.layout.activity_announcement_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view stays detached until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<ActivityAnnouncementListBinding>inflateInternal(inflater, R.layout.activity_announcement_list, null, false, component);
  }

  @NonNull
  public static ActivityAnnouncementListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding made for
    // R.layout.activity_announcement_list, so view must be the root of that layout.
    return (ActivityAnnouncementListBinding)bind(component, view, R.layout.activity_announcement_list);
  }
}
