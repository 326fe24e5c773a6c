/*
 * Command that wraps a single ChatEntry alongside the inherited id and timestamp.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.chat.ChatEntry

interface ChatCommand: Command {
    val chat: ChatEntry
}
