/*
 * Defines the allowRTC command, which carries only a creation time and a fixed id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.player.AllowRTCCommand

import org.joda.time.LocalDateTime

/**
 * This is a plain class rather than a data class, so equality is by identity, not by property
 * values.
 */
@JsonClass(generateAdapter = true)
class AllowRTCCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, AllowRTCCommand {
    companion object : CommandImpl.Companion {
        override val id get() = ID
        private const val ID = "allowRTC"
    }
}
