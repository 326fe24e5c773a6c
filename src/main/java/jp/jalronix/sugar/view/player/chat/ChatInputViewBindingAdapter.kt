/*
 * Data binding adapter mapping the chatInputViewListener attribute onto ChatInputView.listener.
 */
package jp.jalronix.sugar.view.player.chat

import androidx.databinding.BindingAdapter

object ChatInputViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("chatInputViewListener")
    fun setListener(view: ChatInputView, listener: ChatInputView.Listener) {
        view.listener = listener
    }
}
