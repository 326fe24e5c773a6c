/*
 * Exception pairing an error category with the server's error response, taking its message from
 * that response.
 */
package jp.jalronix.sugar.infrastructure.front

import jp.jalronix.sugar.adapter.front.ErrorResponse

data class FrontServerError(
    val category: FrontServerErrorCategory, val response: ErrorResponse
) : Exception(response.message)
