/*
 * Adds write access to the chat list: appending one entry and removing entries by UserId.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.UserId

interface ChatListViewDataStore: ChatListViewDataSource {

    fun append(entry: ChatEntry): Int
    fun removeUser(userId: UserId)
}
