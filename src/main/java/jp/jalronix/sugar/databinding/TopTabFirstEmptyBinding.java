/*
 * Holds the three views of the top_tab_first_empty layout: an icon image and two texts, with no
 * model or bindable variable. It creates the binding by inflating that layout or by binding a view
 * already inflated from it. Each overload that takes no component uses the default component from
 * DataBindingUtil.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

public abstract class TopTabFirstEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcons;

  @NonNull
  public final EmojiTextView requestFollow;

  @NonNull
  public final EmojiTextView usage;

  /**
   * Stores the views passed in; with no model there is nothing else to set up.
   */
  protected TopTabFirstEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView menuIcons, EmojiTextView requestFollow, EmojiTextView usage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcons = menuIcons;
    this.requestFollow = requestFollow;
    this.usage = usage;
  }

  @NonNull
  public static TopTabFirstEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopTabFirstEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent and attaches it only when attachToRoot is true.
    return ViewDataBinding.<TopTabFirstEmptyBinding>inflateInternal(inflater, R.layout.top_tab_first_empty, root, attachToRoot, component);
  }

  @NonNull
  public static TopTabFirstEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopTabFirstEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used (root null, attachToRoot false), so the caller places the returned root
    // view.
    return ViewDataBinding.<TopTabFirstEmptyBinding>inflateInternal(inflater, R.layout.top_tab_first_empty, null, false, component);
  }

  @NonNull
  public static TopTabFirstEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopTabFirstEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from top_tab_first_empty.
    return (TopTabFirstEmptyBinding)bind(component, view, R.layout.top_tab_first_empty);
  }
}
