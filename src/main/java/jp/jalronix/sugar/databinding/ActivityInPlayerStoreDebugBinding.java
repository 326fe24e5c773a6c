/*
 * Holds the two views of the in-player store debug layout, a button and a fragment container, and
 * provides static inflate and bind factories for that layout. Overloads without a component take
 * the default one from DataBindingUtil and forward to deprecated versions. Those versions call
 * inflateInternal or bind with the layout id and cast the result.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import jp.jalronix.sugar.R;

public abstract class ActivityInPlayerStoreDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button showStore;

  @NonNull
  public final FragmentContainerView storeFragmentView;

  /**
   * Views arrive already cast by the subclass, in the order showStore then storeFragmentView.
   */
  protected ActivityInPlayerStoreDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button showStore, FragmentContainerView storeFragmentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showStore = showStore;
    this.storeFragmentView = storeFragmentView;
  }

  @NonNull
  public static ActivityInPlayerStoreDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; attachToParent decides whether the new root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInPlayerStoreDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityInPlayerStoreDebugBinding>inflateInternal(inflater, R.layout.activity_in_player_store_debug, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityInPlayerStoreDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInPlayerStoreDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityInPlayerStoreDebugBinding>inflateInternal(inflater, R.layout.activity_in_player_store_debug, null, false, component);
  }

  public static ActivityInPlayerStoreDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInPlayerStoreDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityInPlayerStoreDebugBinding)bind(component, view, R.layout.activity_in_player_store_debug);
  }
}
