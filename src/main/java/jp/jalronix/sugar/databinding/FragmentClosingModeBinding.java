/*
 * Declares the typed handle for the closing mode layout, exposing four of its views as final
 * fields: a background image, title and subtitle labels, and a tweet image button. It has no
 * bindable variables. The static inflate methods build the views from
 * R.layout.fragment_closing_mode, and the bind methods wrap views already inflated from it, using
 * DataBindingUtil's default component when none is passed.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

public abstract class FragmentClosingModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final EmojiTextView subTitleLabel;

  @NonNull
  public final EmojiTextView titleLabel;

  @NonNull
  public final ImageButton tweetButton;

  /**
   * Only stores the views a subclass has located; no values are pushed into them here.
   */
  protected FragmentClosingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, EmojiTextView subTitleLabel, EmojiTextView titleLabel,
      ImageButton tweetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
    this.tweetButton = tweetButton;
  }

  @NonNull
  public static FragmentClosingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed to inflateInternal unchanged; the shorter overload supplies
   * the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentClosingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClosingModeBinding>inflateInternal(inflater, R.layout.fragment_closing_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClosingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClosingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClosingModeBinding>inflateInternal(inflater, R.layout.fragment_closing_mode, null, false, component);
  }

  /**
   * The view must be the root of a fragment_closing_mode tree; the returned object is cast to this
   * type.
   */
  public static FragmentClosingModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClosingModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClosingModeBinding)bind(component, view, R.layout.fragment_closing_mode);
  }
}
