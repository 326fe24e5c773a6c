/*
 * Pairs a token string with the Profile it belongs to.
 */
package jp.jalronix.sugar.domain

interface SessionToken {
    val profile: Profile
    val token: String
}
