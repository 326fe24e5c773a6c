/*
 * Names which WebRTC step failed, tagging errors in listener callbacks.
 */
package jp.jalronix.sugar.domain.player.connection

enum class WebRtcErrorSource {
    OnSetLocalDescCompletion,
    OnSetRemoteDescriptionComplete,
    OnOfferCompletion,
}
