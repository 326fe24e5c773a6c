/*
 * Base type for the osushi panel layout, holding a badge image, a fading-edge container, a help
 * button, a recycler view and a status image. It also holds three bound values: a Kotlin Function0
 * called for help clicks and two nullable Booleans for showing the badge and the help button. The
 * setters are abstract and left to the concrete class, and the getters return whatever was last
 * stored. Static inflate methods build the view tree from R.layout.playerparts_osushi, and bind
 * wraps one that is already inflated; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;

import jp.jalronix.sugar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PlayerpartsOsushiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView status;

  /**
   * Read when the help button is clicked rather than when bindings run, so a newer value applies
   * to the next click.
   */
  @Bindable
  protected Function0<Unit> mHelpClickListener;

  /**
   * Nullable; the concrete binding unboxes null as false.
   */
  @Bindable
  protected Boolean mShowBadge;

  /**
   * Nullable; also controls whether the badge can be shown at all.
   */
  @Bindable
  protected Boolean mShowHelp;

  /**
   * View references arrive already mapped from the concrete class and stay fixed.
   */
  protected PlayerpartsOsushiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, FadingEdgeLayout fadingEdgeLayout, ImageButton helpButton,
      RecyclerView recyclerView, ImageView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.helpButton = helpButton;
    this.recyclerView = recyclerView;
    this.status = status;
  }

  /**
   * A null listener makes help clicks do nothing.
   */
  public abstract void setHelpClickListener(@Nullable Function0<Unit> helpClickListener);

  @Nullable
  public Function0<Unit> getHelpClickListener() {
    return mHelpClickListener;
  }

  public abstract void setShowBadge(@Nullable Boolean showBadge);

  @Nullable
  public Boolean getShowBadge() {
    return mShowBadge;
  }

  public abstract void setShowHelp(@Nullable Boolean showHelp);

  @Nullable
  public Boolean getShowHelp() {
    return mShowHelp;
  }

  @NonNull
  public static PlayerpartsOsushiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOsushiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsOsushiBinding>inflateInternal(inflater, R.layout.playerparts_osushi, parent, attachToParent, component);
  }

  @NonNull
  public static PlayerpartsOsushiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOsushiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<PlayerpartsOsushiBinding>inflateInternal(inflater, R.layout.playerparts_osushi, null, false, component);
  }

  public static PlayerpartsOsushiBinding bind(@NonNull View view) {
    // The view must be the root of the osushi layout, since its layout id is given to the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsOsushiBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerpartsOsushiBinding)bind(component, view, R.layout.playerparts_osushi);
  }
}
