/*
 * Wraps a raw Facebook token string as the Facebook case of SocialToken.
 */
package jp.jalronix.sugar.domain.front.account

data class FacebookSocialToken(override val rawValue: String) : SocialToken()
