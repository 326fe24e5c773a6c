/*
 * Keeps chat entries newest first under a size cap, rejects any entry whose id was already
 * appended, and tells weakly held listeners about each append or removal. Appends and removals
 * change the list under the object's lock, while readers get a copied snapshot.
 */
package jp.jalronix.sugar.adapter.player

import java.lang.ref.WeakReference
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.chat.ChatEntry
import jp.jalronix.sugar.domain.player.chat.ChatEntryId
import jp.jalronix.sugar.domain.player.chat.ChatListViewDataSource
import jp.jalronix.sugar.domain.player.chat.ChatListViewDataStore

class ChatListViewDataStoreImpl : ChatListViewDataStore {

    private val listeners = mutableListOf<WeakReference<ChatListViewDataSource.Listener>>()

    private var data = mutableListOf<ChatEntry>()
    override val chatListViewData: List<ChatEntry> get() = data.toList()

    private val storeLimit = 2000

    private var chatIdMap = linkedSetOf<ChatEntryId>()

    override fun addListener(listener: ChatListViewDataSource.Listener) {
        listeners += WeakReference(listener)
    }

    private fun isDuplicated(entry: ChatEntry): Boolean {
        return chatIdMap.contains(entry.id)
    }

    /**
     * Returns 0 for a duplicate, otherwise the new size; listeners are given position 0 because
     * new entries go to the head.
     */
    override fun append(entry: ChatEntry): Int {
        synchronized(this) {

            if (isDuplicated(entry)) {
                return 0
            }

            data.add(0, entry)
            chatIdMap.add(entry.id)
            // Example: at 1999 entries an append makes 2000, which drops the oldest, so the list
            // never holds more than 1999.
            if (data.size >= storeLimit) {
                data.lastIndex.let {
                    chatIdMap.remove(data[it].id)
                    data.removeAt(it)
                }
            }

            listeners.forEach {
                // Listeners that have been garbage collected yield null and are skipped.
                it.get()?.onAppendChatEntry(entry, 0)
            }

            return data.size
        }
    }

    override fun removeUser(userId: UserId) {
        synchronized(this) {
            data = data.filter { it.user.id.rawValue != userId.rawValue }.toMutableList()
        }

        listeners.forEach {
            it.get()?.onChangeChatEntries()
        }
    }
}
