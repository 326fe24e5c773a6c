/*
 * Holds the back-camera choice and lets callers register listeners that are reached through
 * onUpdate.
 */
package jp.jalronix.sugar.domain.player

interface PlayerSetting {

    var useBackCamera: Boolean

    fun addOnUpdateHandler (listener: Listener)

    interface Listener {
        fun onUpdate ()
    }
}
