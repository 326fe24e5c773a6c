package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.domain.player.chat.ChatListViewDataStore
import jp.jalronix.sugar.view.player.chat.ChatListHandler

/**
 * Lets the dataSource assignment be passed wherever a (ChatListViewDataStore) -> Unit is expected.
 */
internal class ChatListDataSourceBinder(
    private val chatListHandler: ChatListHandler
) : (ChatListViewDataStore) -> Unit {
    override fun invoke(store: ChatListViewDataStore) {
        chatListHandler.dataSource = store
    }
}
