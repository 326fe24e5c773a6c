/*
 * Tells whether a user chose to upgrade or to unfollow.
 */
package jp.jalronix.sugar.application.front

enum class UpgradeOrUnFollowResult {
    UPGRADE, // アップグレード
    UNFOLLOW // アンフォロー
}
