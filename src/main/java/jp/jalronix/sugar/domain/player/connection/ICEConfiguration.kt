/*
 * Holds ICE servers as a map from a String key to that server's credential.
 */
package jp.jalronix.sugar.domain.player.connection

data class ICEConfiguration(
    val serverList: Map<String, ICEServerCredential>
)
