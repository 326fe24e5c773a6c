/*
 * Tracks whether an extra WebRtc connection exists; get returns it when Initialized and null when
 * Uninitialized, so callers need not match on the subclass.
 */
package jp.jalronix.sugar.domain.player.connection

sealed class AdditionalEndpointState {

    object Uninitialized: AdditionalEndpointState() {

        override fun get(): WebRtc? = null
    }

    data class Initialized(val webRtc: WebRtc): AdditionalEndpointState() {

        override fun get(): WebRtc? = this.webRtc
    }

    abstract fun get(): WebRtc?
}
