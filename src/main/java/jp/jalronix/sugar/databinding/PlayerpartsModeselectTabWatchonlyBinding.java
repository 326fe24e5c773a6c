/*
 * Gives typed access to the single text view of playerparts_modeselect_tab_watchonly. The inflate
 * methods build a new view tree from that layout, and the bind methods wrap a tree that is already
 * inflated. Each overload without a component fills in DataBindingUtil's default component and
 * calls the overload that takes one, so every path ends in ViewDataBinding's inflateInternal or
 * bind. A subclass supplies the text view through the protected constructor.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * View holder for playerparts_modeselect_tab_watchonly. It exposes only the text view and has no
 * variable setters or getters.
 */
public abstract class PlayerpartsModeselectTabWatchonlyBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * _localFieldCount is how many observed field slots the base class sets up; the subclass passes
   * 0 because the layout observes nothing.
   */
  protected PlayerpartsModeselectTabWatchonlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static PlayerpartsModeselectTabWatchonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabWatchonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<PlayerpartsModeselectTabWatchonlyBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_watchonly, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsModeselectTabWatchonlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabWatchonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root gets no layout parameters until the caller adds it
    // to one.
    return ViewDataBinding.<PlayerpartsModeselectTabWatchonlyBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_watchonly, null, false, component);
  }

  @NonNull
  public static PlayerpartsModeselectTabWatchonlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabWatchonlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_modeselect_tab_watchonly layout, since
    // the result is cast to this type.
    return (PlayerpartsModeselectTabWatchonlyBinding)bind(component, view, R.layout.playerparts_modeselect_tab_watchonly);
  }
}
