/*
 * Base binding for the log upload setting layout. It exposes the title and description text views
 * and the switch, and it stores two bindable variables: a nullable Boolean for upload being
 * enabled and a no-argument change callback. The setters are abstract, while the getters only
 * return the stored fields. Static factories inflate or bind the layout and fall back to the
 * default component from DataBindingUtil.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;

import kotlin.jvm.functions.Function0;

public abstract class ActivityLogUploadSettingBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView logUploadSettingDescription;

  @NonNull
  public final SwitchCompat logUploadSettingSwitch;

  @NonNull
  public final EmojiTextView logUploadSettingTitle;

  /**
   * Boxed, so the value may be null as well as true or false, and readers must handle null before
   * unboxing.
   */
  @Bindable
  protected Boolean mEnableLogUpload;

  /**
   * Raw Function0: a zero-argument function whose result type is not checked here.
   */
  @Bindable
  protected Function0 mOnChange;

  protected ActivityLogUploadSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView logUploadSettingDescription,
      SwitchCompat logUploadSettingSwitch, EmojiTextView logUploadSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logUploadSettingDescription = logUploadSettingDescription;
    this.logUploadSettingSwitch = logUploadSettingSwitch;
    this.logUploadSettingTitle = logUploadSettingTitle;
  }

  public abstract void setEnableLogUpload(@Nullable Boolean enableLogUpload);

  /**
   * Returns null until a value has been stored, since the field starts unassigned.
   */
  @Nullable
  public Boolean getEnableLogUpload() {
    return mEnableLogUpload;
  }

  public abstract void setOnChange(@Nullable Function0 onChange);

  /**
   * Returns the last stored callback, or null when none has been given.
   */
  @Nullable
  public Function0 getOnChange() {
    return mOnChange;
  }

  @NonNull
  public static ActivityLogUploadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogUploadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component arrives as a plain Object and is passed unchanged to inflateInternal.
    return ViewDataBinding.<ActivityLogUploadSettingBinding>inflateInternal(inflater, R.layout.activity_log_upload_setting, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLogUploadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogUploadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogUploadSettingBinding>inflateInternal(inflater, R.layout.activity_log_upload_setting, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout rather than creating a new one.
   */
  public static ActivityLogUploadSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogUploadSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLogUploadSettingBinding)bind(component, view, R.layout.activity_log_upload_setting);
  }
}
