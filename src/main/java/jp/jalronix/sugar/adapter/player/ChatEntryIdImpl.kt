/*
 * Parcelable chat entry id whose companion invoke converts any ChatEntryId to this type, returning
 * the same instance when it already is one and otherwise copying only its rawValue into a new one.
 */
package jp.jalronix.sugar.adapter.player

import android.os.Parcelable
import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.player.chat.ChatEntryId
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatEntryIdImpl(override val rawValue: String) : IdImpl<ChatEntryId>(), ChatEntryId, Parcelable {

    companion object {
        operator fun invoke(domainObject: ChatEntryId): ChatEntryIdImpl {
            return if (domainObject is ChatEntryIdImpl) {
                domainObject
            } else {
                ChatEntryIdImpl(domainObject.rawValue)
            }
        }
    }
}
