/*
 * Carries the name and optional picture URL parsed from the Graph response.
 */
package jp.jalronix.sugar.view.debug

data class FacebookUser(val name: String, val profilePic: String?)
