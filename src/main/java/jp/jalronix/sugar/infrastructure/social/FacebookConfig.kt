/*
 * Holds the Facebook application ID and client token together.
 */
package jp.jalronix.sugar.infrastructure.social

data class FacebookConfig(val applicationId: String, val clientToken: String)
