package jp.jalronix.sugar.application.front

/**
 * FollowStatusLoadable only returns FOLLOWING, PREMIUM_FOLLOWING or NOT_FOLLOW, never THIS_IS_YOU.
 */
enum class FollowStatus {
    FOLLOWING, // 通常フォロー中
    PREMIUM_FOLLOWING,  // プレ優フォロー中
    NOT_FOLLOW, // 未フォロー
    THIS_IS_YOU, // 自分自身
}
