package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

/**
 * Only the "id" of a command, read first to choose the class that decodes the whole command.
 */
@JsonClass(generateAdapter = true)
data class IdOnlyJson(
    val id: String
)
