/*
 * Wraps a raw LINE token string as the LINE case of SocialToken.
 */
package jp.jalronix.sugar.domain.front.account

data class LineSocialToken(override val rawValue: String) : SocialToken()
