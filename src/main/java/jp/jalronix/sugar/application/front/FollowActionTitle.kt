/*
 * Lists the title variants a follow action dialog can take.
 */
package jp.jalronix.sugar.application.front

enum class FollowActionTitle {
    FOLLOW,
    REQUIRE_PREMIUM_FOLLOW,
    REQUIRE_FOLLOW
}
