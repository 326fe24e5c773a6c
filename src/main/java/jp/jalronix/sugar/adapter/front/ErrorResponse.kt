package jp.jalronix.sugar.adapter.front

import com.squareup.moshi.JsonClass

/**
 * The body of a front server error, {"code": "...", "message": "..."}. Both are required.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val code: String,
    val message: String
)
