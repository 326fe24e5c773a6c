/*
 * Keeps one EGL context and one WebRTC peer connection factory for the whole process, both created
 * lazily on first access; reading factory also creates eglBase.
 */
package jp.jalronix.sugar.adapter.player.connection

import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory

object SingletonPeerConnectionFactoryProvider : PeerConnectionFactoryProvider {

    override val eglBase by lazy {
        EglBase.create()
    }

    override val factory: PeerConnectionFactory by lazy {
        // Both codec factories use the shared EGL context; the two false flags disable the Intel
        // VP8 encoder and H.264 High Profile.
        val encoderFactory = DefaultVideoEncoderFactory(eglBase.eglBaseContext, false, false)
        val decoderFactory = DefaultVideoDecoderFactory(eglBase.eglBaseContext)

        PeerConnectionFactory.builder()
            .setVideoDecoderFactory(decoderFactory)
            .setVideoEncoderFactory(encoderFactory)
            .createPeerConnectionFactory()
    }
}
