/*
 * Throwable carrying an optional message, also tagged as a CandyWagerServiceError.
 */
package jp.jalronix.sugar.domain.purchase.candy

data class CandyNotEnough(
    override val message: String?
): Throwable(), CandyWagerServiceError
