/*
 * Builds a ChatEntry from a sender's Profile, the message body and a timestamp.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.Profile
import org.joda.time.LocalDateTime

interface ChatEntryFactory {

    fun build(profile: Profile, body: String, timestamp: LocalDateTime): ChatEntry
}
