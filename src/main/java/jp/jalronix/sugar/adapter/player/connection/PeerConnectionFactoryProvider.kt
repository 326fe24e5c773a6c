/*
 * Gives callers a WebRTC EglBase and a PeerConnectionFactory through two properties.
 */
package jp.jalronix.sugar.adapter.player.connection

import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory

interface PeerConnectionFactoryProvider {
    val eglBase: EglBase
    val factory: PeerConnectionFactory
}
