/*
 * Holds a follow kind that is either normal or premium.
 */
package jp.jalronix.sugar.application.front

enum class FollowType {
    NORMAL, PREMIUM
}
