/*
 * Reports whether the app is in the foreground and notifies registered listeners of changes.
 * isBackground is always the inverse of isForeground.
 */
package jp.jalronix.sugar.application.player

import android.app.Application

interface ApplicationState {
    fun initialize(application: Application)

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    val isForeground: Boolean
    val isBackground: Boolean
        get() = !isForeground

    val playerRunning: Boolean

    fun interface Listener {
        fun onStatusChange(isForeground: Boolean)
    }
}
