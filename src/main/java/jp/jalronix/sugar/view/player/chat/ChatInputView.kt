/*
 * A chat input bar that inflates its layout with data binding and sends the typed text to its
 * Listener. Both the send button and the keyboard's send action go through sendChat. sendChat
 * hands the text over, clears the field, drops focus and hides the keyboard. Making the view
 * VISIBLE focuses the field and asks for the keyboard. In the layout editor, setup returns before
 * inflating.
 */
package jp.jalronix.sugar.view.player.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsChatInputBinding

class ChatInputView : ConstraintLayout {

    /**
     * Assigned only in setup outside the editor; sendChat and setVisibility read it directly.
     */
    private lateinit var binding: PlayerpartsChatInputBinding

    interface Listener {
        fun onClickSendChat(text: String)
    }

    var listener: Listener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setup()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setup()
    }

    private fun setup() {
        // Disable DataBinding on Editor
        if (isInEditMode) {
            return
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.playerparts_chat_input,
            this,
            true
        )

        binding.apply {
            lifecycleOwner = context as? LifecycleOwner

            sendButton.setOnClickListener {
                sendChat()
            }

            chatInput.setOnEditorActionListener(
                TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendChat()
                        // Returning true marks the send action as handled; any other action
                        // returns false so default editor handling goes on.
                        return@OnEditorActionListener true
                    }
                    return@OnEditorActionListener false
                })
        }
    }

    private fun sendChat() {
        // The raw text, empty or not, is passed on; no check is made here.
        listener?.onClickSendChat(
            binding.chatInput.text.toString()
        )
        // Cleared only after the listener has read the text, so the listener gets what was typed.
        binding.chatInput.text.clear()
        binding.chatInput.clearFocus()

        // Hide keyboard
        val inputMethodManager = getInputMethodManager() ?: return
        // Uses this view's window token; if the system service is not an InputMethodManager, the
        // keyboard is left as is.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun getInputMethodManager(): InputMethodManager? {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    /**
     * Only VISIBLE triggers extra work; GONE or INVISIBLE do not hide the keyboard here.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Show keyboard if visibility is VISIBLE
        when (visibility) {
            View.VISIBLE -> {
                // Focus comes first because the soft input is shown for the focused field.
                binding.chatInput.requestFocus()
                val inputMethodManager = getInputMethodManager() ?: return
                inputMethodManager.showSoftInput(binding.chatInput, 0)
            }
        }
    }

    /**
     * Hides the keyboard without touching the text or focus, unlike sendChat.
     */
    fun hideSoftwareKeyboard() {
        val inputMethodManager = getInputMethodManager() ?: return
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
