/*
 * Kinds of lot state notification; only the names are defined here.
 */
package jp.jalronix.sugar.view.player.notification

enum class LotStateNotificationType {
    SHUFFLE,
    CHANCE,
    TALKING,
    PROMOTE_WAGER
}
