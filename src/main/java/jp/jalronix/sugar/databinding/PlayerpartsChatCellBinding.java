/*
 * Declares the typed binding for the playerparts_chat_cell layout. It exposes the body, name and
 * root views, and keeps a ChatEntry and a long-click function as bindable variables with getters.
 * Both setters are left to a subclass. Static factories inflate the layout or wrap an existing
 * view, routing the overloads without a component through DataBindingUtil's default component.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.domain.player.chat.ChatEntry;
import jp.jalronix.sugar.viewSupport.RoundOutlineTextView;

import kotlin.jvm.functions.Function0;

public abstract class PlayerpartsChatCellBinding extends ViewDataBinding {
  @NonNull
  public final RoundOutlineTextView body;

  @NonNull
  public final EmojiTextView name;

  @NonNull
  public final LinearLayout root;

  @Bindable
  protected ChatEntry mChat;

  /**
   * A Kotlin function with no arguments that returns Boolean; the implementation calls it on a
   * long click of root and returns its result as the handled flag.
   */
  @Bindable
  protected Function0<Boolean> mLongClickListener;

  /**
   * The implementation passes slots 2, 1 and 0 for body, name and root.
   */
  protected PlayerpartsChatCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundOutlineTextView body, EmojiTextView name, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.name = name;
    this.root = root;
  }

  public abstract void setChat(@Nullable ChatEntry chat);

  @Nullable
  public ChatEntry getChat() {
    return mChat;
  }

  /**
   * The implementation reads this field when the long click happens, so a new function takes
   * effect without rebinding any view.
   */
  public abstract void setLongClickListener(@Nullable Function0<Boolean> longClickListener);

  @Nullable
  public Function0<Boolean> getLongClickListener() {
    return mLongClickListener;
  }

  @NonNull
  public static PlayerpartsChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerpartsChatCellBinding>inflateInternal(inflater, R.layout.playerparts_chat_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerpartsChatCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is neither attached nor given parent layout params.
    return ViewDataBinding.<PlayerpartsChatCellBinding>inflateInternal(inflater, R.layout.playerparts_chat_cell, null, false, component);
  }

  @NonNull
  public static PlayerpartsChatCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerpartsChatCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from playerparts_chat_cell.
    return (PlayerpartsChatCellBinding)bind(component, view, R.layout.playerparts_chat_cell);
  }
}
