/*
 * Holds typed references to the five views of the first welcome screen layout
 * (R.layout.fragment_welcom_first_view) and a slot for a WelcomeFirstModel, with static factories
 * that inflate that layout or bind an existing view tree. Each factory passes the same layout id
 * to the ViewDataBinding runtime, which supplies the concrete subclass. That subclass implements
 * setModel, while getModel returns the last value stored in mModel.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.view.registration.WelcomeFirstModel;
import jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11;

public abstract class FragmentWelcomFirstViewBinding extends ViewDataBinding {
  @NonNull
  public final EmojiAppCompatTextView excuseTextView;

  @NonNull
  public final View logoArea;

  @NonNull
  public final ConstraintLayout mainContents;

  @NonNull
  public final NavigationBarSpacerForAndroid11 navigationBarSpacer;

  @NonNull
  public final Button nextButton;

  /**
   * Null until a subclass's setModel stores a model; getModel reads it back.
   */
  @Bindable
  protected WelcomeFirstModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * arrive already found and are each assigned once.
   */
  protected FragmentWelcomFirstViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiAppCompatTextView excuseTextView, View logoArea,
      ConstraintLayout mainContents, NavigationBarSpacerForAndroid11 navigationBarSpacer,
      Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.excuseTextView = excuseTextView;
    this.logoArea = logoArea;
    this.mainContents = mainContents;
    this.navigationBarSpacer = navigationBarSpacer;
    this.nextButton = nextButton;
  }

  public abstract void setModel(@Nullable WelcomeFirstModel model);

  @Nullable
  public WelcomeFirstModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component. With a null parent or attachToParent false, the root is returned
   * unattached.
   */
  @NonNull
  public static FragmentWelcomFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomFirstViewBinding>inflateInternal(inflater, R.layout.fragment_welcom_first_view, parent, attachToParent, component);
  }

  /**
   * No parent is given, so layout parameters the root would take from a parent are not applied.
   */
  @NonNull
  public static FragmentWelcomFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomFirstViewBinding>inflateInternal(inflater, R.layout.fragment_welcom_first_view, null, false, component);
  }

  /**
   * The view must come from fragment_welcom_first_view, since the two-argument form casts the
   * runtime's result to this type.
   */
  @NonNull
  public static FragmentWelcomFirstViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomFirstViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWelcomFirstViewBinding)bind(component, view, R.layout.fragment_welcom_first_view);
  }
}
