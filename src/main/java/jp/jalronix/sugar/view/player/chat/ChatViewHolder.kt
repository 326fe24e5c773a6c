/*
 * ViewHolder for one data-bound chat cell: create inflates the cell layout, and bind pushes a
 * ChatEntry and a long-click callback into the binding.
 */
package jp.jalronix.sugar.view.player.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.databinding.PlayerpartsChatCellBinding
import jp.jalronix.sugar.domain.player.chat.ChatEntry

class ChatViewHolder private constructor(private val binding: PlayerpartsChatCellBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(chat: ChatEntry, longClickListener: () -> Boolean) {
        binding.chat = chat
        binding.longClickListener = longClickListener
        // Runs the binding now instead of on the next frame, so a reused cell shows the new entry
        // when it is measured.
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Inflates with attachToRoot false, since RecyclerView attaches the holder's view itself.
         */
        fun create(parent: ViewGroup): ChatViewHolder =
            ChatViewHolder(
                PlayerpartsChatCellBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

}
