/*
 * Three reasons passed to Connection.disconnect and connectionDidDisconnected.
 */
package jp.jalronix.sugar.domain.player

enum class DisconnectReason {
    PlayerCoreCleanUp,
    DisconnectByPeer,
    Reload,
}
