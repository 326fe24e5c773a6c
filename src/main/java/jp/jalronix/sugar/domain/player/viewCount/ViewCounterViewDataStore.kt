/*
 * Declares a mutable view count and a way to register onUpdate listeners.
 */
package jp.jalronix.sugar.domain.player.viewCount

interface ViewCounterViewDataStore {
    var viewCounterViewCount: Int

    fun addListener(listener: Listener)

    interface Listener {
        fun onUpdate()
    }
}
