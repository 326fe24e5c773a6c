/*
 * Binding adapter for the "playerStatus" attribute on ModeSwitchableReceiveViewImpl. It turns a
 * participant status into three things: the transport protocol, the collaborate container's layout
 * and each WebRTC slot's mode. A null status returns early and leaves the view unchanged.
 */
package jp.jalronix.sugar.view.player.receive

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveViewMode

object ModeSwitchableReceiveViewBinding {

    /**
     * 状態に応じたレイアウトの提供
     */
    @BindingAdapter("playerStatus")
    @JvmStatic
    fun updateLayout(
        view: ModeSwitchableReceiveViewImpl,
        playerStatus: ParticipantPlayerStatus?
    ) {
        playerStatus ?: return
        // CHANCE and TALKING always use WebRtc. Any other status uses WebRtc only while
        // collaborating, and otherwise HLS.
        view.mode = when (playerStatus.lotStatus) {
            LotStatus.CHANCE, LotStatus.TALKING -> {
                VideoTransportProtocol.WebRtc
            }
            else -> {
                if (playerStatus.collaborating) VideoTransportProtocol.WebRtc
                else VideoTransportProtocol.HttpLiveStreaming
            }
        }

        val serverNotSupportCollaborationMode = playerStatus.serverNotSupportCollaborationMode
        val constructionAccessMode = playerStatus.lotStatus == LotStatus.TALKING
        // Shows no collaborators when the server lacks collaboration support, or when the status
        // is neither TALKING nor collaborating. The selecting slot is then shown only while
        // TALKING. For example, CHANCE while not collaborating gives setLayout(false, empty list).
        if (serverNotSupportCollaborationMode || (!constructionAccessMode && !playerStatus.collaborating)) {
            view.collaborateWebRtcReceiveView.setLayout(
                constructionAccessMode,
                emptyList()
            )
        } else {
            view.collaborateWebRtcReceiveView.setLayout(
                selectingUserIsExist = playerStatus.selecting != null,
                collaborators = playerStatus.collaborators,
            )
        }
        // The Selecting slot previews while TALKING, and the collaborator slot whose index equals
        // collaboratingId previews. Every other slot receives, with its video sink suspended. For
        // example, collaboratingId 0 sets Collaborator(0) to PREVIEW and resumes its sink. If
        // videoSink is null, the safe call skips the suspend change.
        view.collaborateWebRtcReceiveView.webRtcReceiveView.forEach {
            val key = it.key
            if (key is EndpointPurpose.Selecting) {
                if (playerStatus.lotStatus == LotStatus.TALKING) {
                    it.value.mode = WebRtcReceiveViewMode.PREVIEW
                    it.value.cameraPreviewView.videoSink?.isSuspend = false

                    // Skips the RECEIVE fallback at the end of the loop body.
                    return@forEach
                }
            }
            if (key is EndpointPurpose.Collaborator) {
                if (playerStatus.collaboratingId == key.index) {
                    it.value.mode = WebRtcReceiveViewMode.PREVIEW
                    it.value.cameraPreviewView.videoSink?.isSuspend = false

                    return@forEach
                }
            }
            it.value.mode = WebRtcReceiveViewMode.RECEIVE
            it.value.cameraPreviewView.videoSink?.isSuspend = true
        }
    }
}
