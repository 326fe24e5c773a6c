/*
 * Gives typed access to the tab row and pager of playerparts_modeselect_tablayout, which a
 * subclass hands in through the protected constructor. The inflate methods create a new view tree
 * from that layout, and the bind methods wrap a tree that is already inflated. Each overload
 * without a component fills in DataBindingUtil's default component and calls the overload that
 * takes one.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.jalronix.sugar.R;

/**
 * Views of the mode selector: the tab row and the pager that shows one page per mode. No
 * bindable variables; PlayerModeSelectTabLayout keeps the two in step.
 */
public abstract class PlayerpartsModeselectTablayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The two views come from the subclass, which takes them from the slots mapped for
   * R.id.tabLayout and R.id.viewPager.
   */
  protected PlayerpartsModeselectTablayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PlayerpartsModeselectTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new LinearLayout to root; false only uses root, if any, for
    // layout parameters.
    return ViewDataBinding.<PlayerpartsModeselectTablayoutBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tablayout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsModeselectTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no layout parameters until the caller adds it to one.
    return ViewDataBinding.<PlayerpartsModeselectTablayoutBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tablayout, null, false, component);
  }

  @NonNull
  public static PlayerpartsModeselectTablayoutBinding bind(@NonNull View view) {
    // Wraps views already in place instead of creating new ones; the default component is null
    // unless set through DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTablayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated playerparts_modeselect_tablayout layout, since the
    // result is cast to this type.
    return (PlayerpartsModeselectTablayoutBinding)bind(component, view, R.layout.playerparts_modeselect_tablayout);
  }
}
