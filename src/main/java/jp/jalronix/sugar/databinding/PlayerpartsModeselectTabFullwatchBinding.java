/*
 * Holds the single text view of the full-watch tab layout, playerparts_modeselect_tab_fullwatch.
 * Its inflate and bind factories pass that layout id to ViewDataBinding. It declares no bindable
 * variables, so callers set the text directly through the field.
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
 * Abstract but declares no abstract members; instances are obtained through the static factories
 * below.
 */
public abstract class PlayerpartsModeselectTabFullwatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected PlayerpartsModeselectTabFullwatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Delegates to the deprecated four-argument overload, using the default binding component.
   */
  @NonNull
  public static PlayerpartsModeselectTabFullwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabFullwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsModeselectTabFullwatchBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_fullwatch, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsModeselectTabFullwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsModeselectTabFullwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<PlayerpartsModeselectTabFullwatchBinding>inflateInternal(inflater, R.layout.playerparts_modeselect_tab_fullwatch, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one.
   */
  public static PlayerpartsModeselectTabFullwatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsModeselectTabFullwatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the full-watch tab layout.
    return (PlayerpartsModeselectTabFullwatchBinding)bind(component, view, R.layout.playerparts_modeselect_tab_fullwatch);
  }
}
