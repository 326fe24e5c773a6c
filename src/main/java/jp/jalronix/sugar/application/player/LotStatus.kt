/*
 * Four lot states a participant can be in, declared in this order.
 */
package jp.jalronix.sugar.application.player

enum class LotStatus {
    NOT_PARTICIPATE,
    WAIT,
    CHANCE,
    TALKING
}
