/*
 * Holds typed references to the views of the fragment_in_player_store layout, plus four bindable
 * inputs: a StoreViewModel and three no-argument Kotlin callbacks. The static inflate and bind
 * factories build an instance through ViewDataBinding, and the caller then sets the inputs. The
 * abstract setters are implemented by FragmentInPlayerStoreBindingImpl, which writes the protected
 * fields that the getters here return. Until a setter runs, each getter returns null.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.store.StoreViewModel;
import jp.jalronix.sugar.viewSupport.rich.RichButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FragmentInPlayerStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView candyItems;

  @NonNull
  public final ConstraintLayout candyStore;

  @NonNull
  public final RichButton changeToCoinMode;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final TextView coinAmount2;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView coinIcon2;

  @NonNull
  public final RecyclerView coinItems;

  @NonNull
  public final ConstraintLayout coinStore;

  @NonNull
  public final ConstraintLayout fragmentRoot;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout storeRoot;

  @NonNull
  public final TextView succedText;

  @NonNull
  public final ConstraintLayout succeed;

  @NonNull
  public final ImageView succeedIcon;

  @NonNull
  public final FrameLayout terms;

  @NonNull
  public final FrameLayout touchCloseArea;

  @Bindable
  protected StoreViewModel mModel;

  /**
   * The three callbacks are nullable. The subclass reads them at click time and skips the call
   * when one is null.
   */
  @Bindable
  protected Function0<Unit> mFundsSettlementListener;

  @Bindable
  protected Function0<Unit> mActOnSettlementListener;

  @Bindable
  protected Function0<Unit> mOpenHelpListener;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the subclass passes
   * 3. The subclass fills the view arguments by casting entries of its bindings array, so the
   * order and types of these parameters must match that call exactly.
   */
  protected FragmentInPlayerStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RecyclerView candyItems, ConstraintLayout candyStore,
      RichButton changeToCoinMode, TextView coinAmount, TextView coinAmount2, ImageView coinIcon,
      ImageView coinIcon2, RecyclerView coinItems, ConstraintLayout coinStore,
      ConstraintLayout fragmentRoot, ImageView helpIcon, ProgressBar progressBar,
      FrameLayout storeRoot, TextView succedText, ConstraintLayout succeed, ImageView succeedIcon,
      FrameLayout terms, FrameLayout touchCloseArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.candyItems = candyItems;
    this.candyStore = candyStore;
    this.changeToCoinMode = changeToCoinMode;
    this.coinAmount = coinAmount;
    this.coinAmount2 = coinAmount2;
    this.coinIcon = coinIcon;
    this.coinIcon2 = coinIcon2;
    this.coinItems = coinItems;
    this.coinStore = coinStore;
    this.fragmentRoot = fragmentRoot;
    this.helpIcon = helpIcon;
    this.progressBar = progressBar;
    this.storeRoot = storeRoot;
    this.succedText = succedText;
    this.succeed = succeed;
    this.succeedIcon = succeedIcon;
    this.terms = terms;
    this.touchCloseArea = touchCloseArea;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so every view that
   * depends on the model is recomputed.
   */
  public abstract void setModel(@Nullable StoreViewModel model);

  /**
   * Returns whatever the last setModel stored, or null before the first call.
   */
  @Nullable
  public StoreViewModel getModel() {
    return mModel;
  }

  public abstract void setFundsSettlementListener(@Nullable Function0<Unit> fundsSettlementListener);

  @Nullable
  public Function0<Unit> getFundsSettlementListener() {
    return mFundsSettlementListener;
  }

  public abstract void setActOnSettlementListener(@Nullable Function0<Unit> actOnSettlementListener);

  @Nullable
  public Function0<Unit> getActOnSettlementListener() {
    return mActOnSettlementListener;
  }

  public abstract void setOpenHelpListener(@Nullable Function0<Unit> openHelpListener);

  @Nullable
  public Function0<Unit> getOpenHelpListener() {
    return mOpenHelpListener;
  }

  /**
   * Uses the default DataBindingComponent. The root and attachToRoot arguments carry
   * LayoutInflater's usual meaning.
   */
  @NonNull
  public static FragmentInPlayerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentInPlayerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the cast to this binding type holds for the returned object.
    return ViewDataBinding.<FragmentInPlayerStoreBinding>inflateInternal(inflater, R.layout.fragment_in_player_store, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentInPlayerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentInPlayerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentInPlayerStoreBinding>inflateInternal(inflater, R.layout.fragment_in_player_store, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from fragment_in_player_store, instead of
   * inflating a new one.
   */
  public static FragmentInPlayerStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentInPlayerStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout; a view from any other layout id would
    // not yield this type.
    return (FragmentInPlayerStoreBinding)bind(component, view, R.layout.fragment_in_player_store);
  }
}
