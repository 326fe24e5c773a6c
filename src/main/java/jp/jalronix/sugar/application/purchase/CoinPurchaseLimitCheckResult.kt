/*
 * Outcome of a limit check, ordered from allowed to blocked.
 */
package jp.jalronix.sugar.application.purchase

enum class CoinPurchaseLimitCheckResult {
    PASS,
    WARN,
    LIMIT,
}
