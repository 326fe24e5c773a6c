/*
 * Holds the toolbar and termsText views of the fragment_static_text layout and offers static
 * inflate and bind entry points for it. Each non-deprecated overload passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The twin hands the layout id to
 * ViewDataBinding.inflateInternal or bind, and the subclass created there fills the final view
 * fields through the protected constructor.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

/**
 * Views of fragment_static_text: a toolbar and the text read from an asset. No bindable
 * variables; the fragment fills both itself.
 */
public abstract class FragmentStaticTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView termsText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the subclass with the views it located. _localFieldCount is the number of observable
   * slots the base class reserves, which the subclass passes as zero for this layout.
   */
  protected FragmentStaticTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView termsText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsText = termsText;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticTextBinding>inflateInternal(inflater, R.layout.fragment_static_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters to the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticTextBinding>inflateInternal(inflater, R.layout.fragment_static_text, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static FragmentStaticTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_static_text layout, since the result is
    // cast to this type.
    return (FragmentStaticTextBinding)bind(component, view, R.layout.fragment_static_text);
  }
}
