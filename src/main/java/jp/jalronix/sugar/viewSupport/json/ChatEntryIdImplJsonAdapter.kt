/*
 * Wraps each JSON string into a ChatEntryIdImpl; the base adapter handles nulls and writing.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.player.ChatEntryIdImpl

class ChatEntryIdImplJsonAdapter : EntityIdJsonAdapter<ChatEntryIdImpl>() {
    override fun buildFromString(value: String): ChatEntryIdImpl {
        return ChatEntryIdImpl(value)
    }
}
