/*
 * Base type for one participant cell in the osushi list, holding a canvas image, a frame layout
 * used as a loading container and the bound ParticipantCellModel. setModel is abstract and left to
 * the concrete class, while getModel returns whatever was last stored, possibly null. The static
 * inflate methods build the cell from R.layout.playerparts_osushi_cell, and bind wraps a view that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.player.participantList.ParticipantCellModel;

public abstract class PlayerpartsOsushiCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView canvas;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Written only by the concrete setModel.
   */
  @Bindable
  protected ParticipantCellModel mModel;

  /**
   * The canvas and loading container come from the concrete class after mapping and stay fixed.
   */
  protected PlayerpartsOsushiCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView canvas, FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canvas = canvas;
    this.loadingContainer = loadingContainer;
  }

  public abstract void setModel(@Nullable ParticipantCellModel model);

  @Nullable
  public ParticipantCellModel getModel() {
    return mModel;
  }

  @NonNull
  public static PlayerpartsOsushiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; a list cell is usually inflated with
    // its parent and false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOsushiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsOsushiCellBinding>inflateInternal(inflater, R.layout.playerparts_osushi_cell, parent, attachToParent, component);
  }

  @NonNull
  public static PlayerpartsOsushiCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsOsushiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<PlayerpartsOsushiCellBinding>inflateInternal(inflater, R.layout.playerparts_osushi_cell, null, false, component);
  }

  public static PlayerpartsOsushiCellBinding bind(@NonNull View view) {
    // The view must be the root of the osushi cell layout, since its layout id is given to the
    // lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsOsushiCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerpartsOsushiCellBinding)bind(component, view, R.layout.playerparts_osushi_cell);
  }
}
