package jp.jalronix.sugar.view.player.chat

import androidx.recyclerview.widget.DiffUtil
import jp.jalronix.sugar.domain.player.chat.ChatEntry

/**
 * Rows are the same entry when their ids match; their contents match when the entries are equal.
 */
class ChatEntryCallback : DiffUtil.ItemCallback<ChatEntry>() {
    override fun areItemsTheSame(oldItem: ChatEntry, newItem: ChatEntry): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChatEntry, newItem: ChatEntry): Boolean =
        oldItem == newItem
}
