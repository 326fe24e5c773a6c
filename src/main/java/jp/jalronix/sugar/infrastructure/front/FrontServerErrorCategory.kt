/*
 * Lists the kinds of front-server failure that a FrontServerError can carry.
 */
package jp.jalronix.sugar.infrastructure.front

enum class FrontServerErrorCategory {
    BAD_REQUEST, NOT_FOUND, UNAUTHORIZED, FORBIDDEN, CONFLICT, PRECONDITION_FAILED, BANNED, UNKNOWN, BUSY, REQUIRE_PREMIUM_FOLLOW, MAX_PREMIUM_FOLLOW
}
