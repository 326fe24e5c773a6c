/*
 * Exposes the toolbar and webView of the fragment_static_web layout and provides static inflate
 * and bind methods for it. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal or bind, and the resulting subclass sets the two final fields
 * through the protected constructor.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Views of fragment_static_web: a toolbar and the WebView that shows the page. No bindable
 * variables.
 */
public abstract class FragmentStaticWebBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The subclass supplies the views it located. _localFieldCount tells the base class how many
   * observable slots to keep, and the subclass passes zero here.
   */
  protected FragmentStaticWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters, and the caller adds the
   * returned view itself.
   */
  @NonNull
  public static FragmentStaticWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWebBinding>inflateInternal(inflater, R.layout.fragment_static_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStaticWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view receives no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static FragmentStaticWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWebBinding>inflateInternal(inflater, R.layout.fragment_static_web, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated rather than inflating a new one.
   */
  @NonNull
  public static FragmentStaticWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_static_web layout, since the result is cast
    // to this type.
    return (FragmentStaticWebBinding)bind(component, view, R.layout.fragment_static_web);
  }
}
