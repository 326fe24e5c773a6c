/*
 * Mutes a chat entry's author by storing a mute, then removing that user from the chat list.
 */
package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.ChatMuteImpl
import jp.jalronix.sugar.domain.player.chat.ChatEntry

suspend fun ParticipantPlayerActivity.muteChat(chat: ChatEntry) {
    val mute = ChatMuteImpl(UserIdImpl(chat.user.id), chat.timestamp)
    chatMuteRepository.store(mute)
    // If there is no playerCore or store, this step is skipped, but the mute stays stored.
    playerCore?.chatListViewDataStore?.removeUser(chat.user.id)
}
