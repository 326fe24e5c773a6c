/*
 * Declares the binding type for the follow action dialog layout. It holds the five views that
 * subclasses pass in, the bindable model field, and static factories that inflate or bind that
 * layout. Every factory ends in inflateInternal or bind with
 * R.layout.fragment_follow_action_dialog. The non-deprecated overloads supply DataBindingUtil's
 * default component.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.follow.FollowActionDialogViewModel;
import jp.jalronix.sugar.viewSupport.images.CircleImageView;

public abstract class FragmentFollowActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView artistImage;

  @NonNull
  public final AppCompatTextView dialogDescription;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView regularFollowDescription;

  @Bindable
  protected FollowActionDialogViewModel mModel;

  /**
   * _localFieldCount is how many observed fields the subclass registers. The five views arrive
   * already cast from the mapped bindings array.
   */
  protected FragmentFollowActionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView artistImage, AppCompatTextView dialogDescription,
      AppCompatTextView dialogTitle, TextView priceLabel, TextView regularFollowDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistImage = artistImage;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
    this.priceLabel = priceLabel;
    this.regularFollowDescription = regularFollowDescription;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies observers and requests a rebind.
   */
  public abstract void setModel(@Nullable FollowActionDialogViewModel model);

  @Nullable
  public FollowActionDialogViewModel getModel() {
    // Returns null until a model has been set.
    return mModel;
  }

  @NonNull
  public static FragmentFollowActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentFollowActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowActionDialogBinding>inflateInternal(inflater, R.layout.fragment_follow_action_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentFollowActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowActionDialogBinding>inflateInternal(inflater, R.layout.fragment_follow_action_dialog, null, false, component);
  }

  @NonNull
  public static FragmentFollowActionDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, checked against the fragment_follow_action_dialog
    // layout id, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentFollowActionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowActionDialogBinding)bind(component, view, R.layout.fragment_follow_action_dialog);
  }
}
