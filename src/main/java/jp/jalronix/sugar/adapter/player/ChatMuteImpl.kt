/*
 * Holds a chat mute as an immutable pair of user id and mute date.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.chat.ChatMute
import org.joda.time.LocalDateTime

/**
 * As a data class, equality compares both fields, so one user muted at two dates gives unequal
 * values.
 */
internal data class ChatMuteImpl(
        override val id: UserIdImpl,
        override val muteDate: LocalDateTime
) : ChatMute
