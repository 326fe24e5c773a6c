/*
 * Declares the container, icon and label views and the MyPageMenuData slot of the my page menu
 * button layout, with static factories. inflate variants without a component use DataBindingUtil's
 * default one and finish in ViewDataBinding.inflateInternal for mypage_menu_button. bind attaches
 * to a view already inflated from that layout. Subclasses pass the resolved views to the
 * constructor and implement setModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.mypage.MyPageMenuData;

public abstract class MypageMenuButtonBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout menuContainer;
  @NonNull
  public final ImageView menuIcon;
  @NonNull
  public final EmojiTextView menuLabel;
  // variables
  @Bindable
  @Nullable
  protected MyPageMenuData mModel;

  /**
   * Stores the three views once; the final fields cannot be reassigned after construction.
   */
  protected MypageMenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuContainer, ImageView menuIcon, EmojiTextView menuLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
    this.menuIcon = menuIcon;
    this.menuLabel = menuLabel;
  }

  public abstract void setModel(@Nullable MyPageMenuData Model);

  @Nullable
  public MyPageMenuData getModel() {
    return mModel;
  }

  @NonNull
  public static MypageMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MypageMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MypageMenuButtonBinding>inflateInternal(inflater, R.layout.mypage_menu_button, root, attachToRoot, component);
  }

  @NonNull
  public static MypageMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MypageMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent layout parameters.
    return ViewDataBinding.<MypageMenuButtonBinding>inflateInternal(inflater, R.layout.mypage_menu_button, null, false, component);
  }

  public static MypageMenuButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MypageMenuButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id has this type.
    return (MypageMenuButtonBinding)bind(component, view, R.layout.mypage_menu_button);
  }
}
