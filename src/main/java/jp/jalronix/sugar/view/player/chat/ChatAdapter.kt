/*
 * A ListAdapter that diffs ChatEntry lists with ChatEntryCallback and creates ChatViewHolder rows,
 * binding each entry with a callback that hands that entry to the constructor's listener.
 */
package jp.jalronix.sugar.view.player.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import jp.jalronix.sugar.domain.player.chat.ChatEntry

class ChatAdapter(private val listener: (ChatEntry) -> Unit) :
    ListAdapter<ChatEntry, ChatViewHolder>(ChatEntryCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatViewHolder {
        return ChatViewHolder.create(
            parent
        )
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // A null item at this position binds nothing and leaves the holder as it was.
        val item = getItem(position) ?: return
        holder.bind(
            item
        ) {
            // Captures this position's item, so the listener gets the entry that was bound; the
            // lambda then yields true to the holder.
            listener(item)
            true
        }
    }
}
