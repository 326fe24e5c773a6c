/*
 * Holds typed references to the views of the fragment_mypage layout, including a nested
 * CommonLogoutStateBinding. It has two bindable inputs, a MyPageViewModel and a boxed Float
 * display density, and the same inflate and bind factories as the store binding. The setters are
 * abstract and left to a concrete subclass; the getters return the protected fields that the
 * subclass writes, or null before any set.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.mypage.MyPageViewModel;

public abstract class FragmentMypageBinding extends ViewDataBinding {
  /**
   * This is a binding object rather than a view, so the logout-state part of the layout is reached
   * through that binding's own fields.
   */
  @NonNull
  public final CommonLogoutStateBinding commonLogoutState;

  @NonNull
  public final EmojiTextView loggedOut;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final RecyclerView mypageMenuList;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View reloadContainer;

  @NonNull
  public final ImageView supportIcon;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final EmojiTextView userName;

  @Bindable
  protected MyPageViewModel mModel;

  /**
   * A boxed Float, so null means no density has been set; a primitive float could not express
   * that.
   */
  @Bindable
  protected Float mDisplayDensity;

  /**
   * The subclass passes views in this parameter order, so the order must stay matched with the
   * subclass's constructor call.
   */
  protected FragmentMypageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonLogoutStateBinding commonLogoutState, EmojiTextView loggedOut, FrameLayout menuLayout,
      RecyclerView mypageMenuList, View reloadContainer, ImageView supportIcon,
      FrameLayout textContainer, ImageView userIcon, EmojiTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLogoutState = commonLogoutState;
    this.loggedOut = loggedOut;
    this.menuLayout = menuLayout;
    this.mypageMenuList = mypageMenuList;
    this.reloadContainer = reloadContainer;
    this.supportIcon = supportIcon;
    this.textContainer = textContainer;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  public abstract void setModel(@Nullable MyPageViewModel model);

  @Nullable
  public MyPageViewModel getModel() {
    return mModel;
  }

  /**
   * A subclass decides how a density change reaches the views. This class only declares the setter
   * and stores nothing itself.
   */
  public abstract void setDisplayDensity(@Nullable Float displayDensity);

  @Nullable
  public Float getDisplayDensity() {
    return mDisplayDensity;
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, and root and attachToRoot carry LayoutInflater's
    // usual meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_mypage instead of inflating a new one.
   */
  public static FragmentMypageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMypageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from fragment_mypage; any other layout id would not yield
    // this type.
    return (FragmentMypageBinding)bind(component, view, R.layout.fragment_mypage);
  }
}
