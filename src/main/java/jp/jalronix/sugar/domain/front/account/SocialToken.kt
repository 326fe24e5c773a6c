/*
 * Sealed root of provider tokens, so when expressions over it stay exhaustive without an else.
 */
package jp.jalronix.sugar.domain.front.account

sealed class SocialToken {
    abstract val rawValue: String
}
