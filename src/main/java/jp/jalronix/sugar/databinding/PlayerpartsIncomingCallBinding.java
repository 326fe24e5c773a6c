/*
 * Declares the views of an incoming call layout, plus a bindable Profile and
 * PlayerIncomingCallView listener. The views are accept and reject buttons with their labels, an
 * app icon and label, an artist name, an incoming label and two guidelines. The setters for the
 * two values are abstract, so a subclass decides how a new value marks the binding dirty and
 * reaches the views. The getters only return the stored fields. Static inflate and bind methods
 * create or attach the binding for playerparts_incoming_call, and the overloads without a
 * component pass DataBindingUtil's default component on.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.domain.Profile;
import jp.jalronix.sugar.view.player.telecom.PlayerIncomingCallView;
import jp.jalronix.sugar.viewSupport.rich.RichEmojiTextView;
import jp.jalronix.sugar.viewSupport.rich.RichTextView;

public abstract class PlayerpartsIncomingCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton acceptButtonImage;

  @NonNull
  public final RichTextView acceptButtonLabel;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RichTextView applabel;

  @NonNull
  public final RichEmojiTextView artistName;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RichTextView incomingLabel;

  @NonNull
  public final ImageButton rejectButtonImage;

  @NonNull
  public final RichTextView rejectButtonLabel;

  /**
   * Both bindable fields start as null, so getProfile and getListener return null until some value
   * has been stored.
   */
  @Bindable
  protected Profile mProfile;

  @Bindable
  protected PlayerIncomingCallView.Listener mListener;

  /**
   * The views arrive already cast and are stored once in final fields, so they keep pointing at
   * the same inflated views for the binding's lifetime.
   */
  protected PlayerpartsIncomingCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton acceptButtonImage, RichTextView acceptButtonLabel,
      ImageView appIcon, RichTextView applabel, RichEmojiTextView artistName,
      Guideline guidelineEnd, Guideline guidelineStart, RichTextView incomingLabel,
      ImageButton rejectButtonImage, RichTextView rejectButtonLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButtonImage = acceptButtonImage;
    this.acceptButtonLabel = acceptButtonLabel;
    this.appIcon = appIcon;
    this.applabel = applabel;
    this.artistName = artistName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.incomingLabel = incomingLabel;
    this.rejectButtonImage = rejectButtonImage;
    this.rejectButtonLabel = rejectButtonLabel;
  }

  /**
   * Abstract, so a concrete subclass must write mProfile, or getProfile keeps returning the old
   * value.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setListener(@Nullable PlayerIncomingCallView.Listener listener);

  @Nullable
  public PlayerIncomingCallView.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static PlayerpartsIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates playerparts_incoming_call, so the binding's fields match that layout's
    // views.
    return ViewDataBinding.<PlayerpartsIncomingCallBinding>inflateInternal(inflater, R.layout.playerparts_incoming_call, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attaching, so the root view has no parent layout parameters
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsIncomingCallBinding>inflateInternal(inflater, R.layout.playerparts_incoming_call, null, false, component);
  }

  public static PlayerpartsIncomingCallBinding bind(@NonNull View view) {
    // Expects a view inflated from playerparts_incoming_call. The cast in the overload below
    // assumes the binding found for the view is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerpartsIncomingCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerpartsIncomingCallBinding)bind(component, view, R.layout.playerparts_incoming_call);
  }
}
