/*
 * Callbacks from the player core to the UI showing content. They cover the connection lifecycle,
 * selection changes, WebRTC loading, status changes, server information, reload and re-lottery
 * commands, and errors.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.DisconnectReason
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.connection.WebRtc
import kotlinx.coroutines.Deferred

/**
 * プレーヤーのコアから通知を受ける、コンテンツを表示している UI コンポーネント
 */
interface PlayerUI {
    fun playerDidDisconnect(reason: DisconnectReason)
    fun playerDidStartConnection(proto: VideoTransportProtocol)
    fun playerDidSelect(userId: UserId?)

    fun playerOnLoadWebRtc(webRtc: WebRtc)
    fun playerOnChangeStatus()
    fun playerOnReceiveInformation(body: String)
    /**
     * The UI can await progress to learn when the reload has finished.
     */
    fun playerOnReceivePlayerReloadCommand(progress: Deferred<Unit>)
    fun playerOnReceiveReLotteryCommand()

    fun playerOnError(error: Throwable)
}
