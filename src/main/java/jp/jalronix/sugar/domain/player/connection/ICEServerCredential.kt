/*
 * Username and credential pair for one ICE server entry.
 */
package jp.jalronix.sugar.domain.player.connection

data class ICEServerCredential(
    val username: String,
    val credential: String
)
