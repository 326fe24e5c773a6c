/*
 * Gives views the current chat list and tells registered listeners about single appends or broader
 * changes.
 */
package jp.jalronix.sugar.domain.player.chat

interface ChatListViewDataSource {

    interface Listener {
        fun onAppendChatEntry(entry: ChatEntry, pos: Int)
        fun onChangeChatEntries()
    }

    fun addListener(listener: Listener)

    val chatListViewData: List<ChatEntry>
}
