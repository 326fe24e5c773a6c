/*
 * Connection callbacks: five connection overloads chosen by argument type, plus closing and
 * disconnect notices.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.participant.Thumbnail

interface ConnectionListener {
    fun connection(connection: Connection, error: Throwable)
    /**
     * A ChatCommand or any other Command subtype matches only this overload, so implementations
     * check the runtime type.
     */
    fun connection(connection: Connection, command: Command)
    fun connection(connection: Connection, webRtc: WebRtc)
    fun connection(connection: Connection, thumb: Thumbnail)
    fun connection(connection: Connection, proto: VideoTransportProtocol)
    fun connectionDidEnterClosing(connection: Connection)
    fun connectionDidDisconnected(connection: Connection, reason: DisconnectReason)
}
