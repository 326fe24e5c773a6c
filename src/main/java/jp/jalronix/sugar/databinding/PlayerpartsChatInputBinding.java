/*
 * Declares the typed binding for the playerparts_chat_input layout, exposing its EmojiEditText and
 * send Button as public final fields with no bindable variables. Static factories inflate the
 * layout or wrap an existing view. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;

import jp.jalronix.sugar.R;

public abstract class PlayerpartsChatInputBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText chatInput;

  @NonNull
  public final Button sendButton;

  /**
   * Stores the two views handed in by the caller; with no variables, the binding only offers typed
   * access to them.
   */
  protected PlayerpartsChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText chatInput, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.sendButton = sendButton;
  }

  @NonNull
  public static PlayerpartsChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view.
    return ViewDataBinding.<PlayerpartsChatInputBinding>inflateInternal(inflater, R.layout.playerparts_chat_input, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is neither attached nor given parent layout params.
    return ViewDataBinding.<PlayerpartsChatInputBinding>inflateInternal(inflater, R.layout.playerparts_chat_input, null, false, component);
  }

  @NonNull
  public static PlayerpartsChatInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from playerparts_chat_input.
    return (PlayerpartsChatInputBinding)bind(component, view, R.layout.playerparts_chat_input);
  }
}
