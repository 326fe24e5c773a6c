/*
 * Chat mute record, stored as an entity keyed by UserId and holding its muteDate.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.Entity
import jp.jalronix.sugar.domain.UserId
import org.joda.time.LocalDateTime

interface ChatMute: Entity<UserId> {

    val muteDate: LocalDateTime
}
