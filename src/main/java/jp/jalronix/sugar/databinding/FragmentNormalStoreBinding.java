/*
 * Declares the view fields, bindable variables and static factories for the fragment_normal_store
 * layout. The layout nests two bindings of its own, the balance and the store item, alongside
 * loading, error, toolbar and terms views. It carries two variables, an OpenMode and a
 * StoreViewModel: the subclass supplies their setters, and the getters here just return the stored
 * fields. Overloads without a component pass DataBindingUtil's default component, and every one
 * resolves to inflateInternal or bind with the fragment_normal_store layout id.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.view.store.StoreViewModel;
import jp.jalronix.sugar.viewSupport.dialog.OpenMode;
import jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11;

public abstract class FragmentNormalStoreBinding extends ViewDataBinding {
  /**
   * Binding for the included balance layout, which exposes its coin and candy views through its
   * own fields.
   */
  @NonNull
  public final FragmentNormalStoreBalanceBinding balanceContainer;

  @NonNull
  public final ProgressBar loadingCandy;

  @NonNull
  public final NavigationBarSpacerForAndroid11 navigationBarSpacer;

  /**
   * Typed only as View, so callers that need a specific type must cast.
   */
  @NonNull
  public final View reloadableConnectionError;

  @NonNull
  public final FragmentNormalStoreItemBinding storeItemContainer;

  @NonNull
  public final FrameLayout terms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final FrameLayout toolbarContainerForConnectionError;

  @NonNull
  public final Toolbar toolbarForConnectionError;

  /**
   * Both variables are nullable and filled only through the subclass setters.
   */
  @Bindable
  protected OpenMode mOpenMode;

  @Bindable
  protected StoreViewModel mModel;

  /**
   * Receives every view and nested binding already resolved; this constructor only stores them.
   */
  protected FragmentNormalStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentNormalStoreBalanceBinding balanceContainer, ProgressBar loadingCandy,
      NavigationBarSpacerForAndroid11 navigationBarSpacer, View reloadableConnectionError,
      FragmentNormalStoreItemBinding storeItemContainer, FrameLayout terms, Toolbar toolbar,
      FrameLayout toolbarContainer, FrameLayout toolbarContainerForConnectionError,
      Toolbar toolbarForConnectionError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceContainer = balanceContainer;
    this.loadingCandy = loadingCandy;
    this.navigationBarSpacer = navigationBarSpacer;
    this.reloadableConnectionError = reloadableConnectionError;
    this.storeItemContainer = storeItemContainer;
    this.terms = terms;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarContainerForConnectionError = toolbarContainerForConnectionError;
    this.toolbarForConnectionError = toolbarForConnectionError;
  }

  public abstract void setOpenMode(@Nullable OpenMode openMode);

  @Nullable
  public OpenMode getOpenMode() {
    return mOpenMode;
  }

  public abstract void setModel(@Nullable StoreViewModel model);

  @Nullable
  public StoreViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNormalStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNormalStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNormalStoreBinding>inflateInternal(inflater,
        jp.jalronix.sugar.R.layout.fragment_normal_store, null, false, component);
  }

  /**
   * With a parent and attachToRoot false, the parent's layout params still apply but the view is
   * not added to it.
   */
  @NonNull
  public static FragmentNormalStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNormalStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNormalStoreBinding>inflateInternal(inflater, jp.jalronix.sugar.R.layout.fragment_normal_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNormalStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the cast expects the view to come from
   * fragment_normal_store.
   */
  @Deprecated
  public static FragmentNormalStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNormalStoreBinding)bind(component, view, jp.jalronix.sugar.R.layout.fragment_normal_store);
  }
}
