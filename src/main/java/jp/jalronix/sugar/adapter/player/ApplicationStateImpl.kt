/*
 * Decides whether the app is in the foreground by counting activities between their started and
 * stopped callbacks, once initialize has registered those callbacks with the Application; until
 * then the status stays at its initial FOREGROUND value. Each status update is pushed to the
 * registered listeners as a plain foreground flag. The same callbacks also track whether the most
 * recently started activity is the participant player.
 */
package jp.jalronix.sugar.adapter.player

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity

class ApplicationStateImpl(
    val context: Context,
) : ApplicationState {
    private var playerRunningFlag = false
    override val playerRunning: Boolean get() = playerRunningFlag

    private var appStatus: AppStatus = AppStatus.FOREGROUND

    private var listeners = listOf<ApplicationState.Listener>()

    /**
     * Declaration order matters: isForeground compares ordinals, so both values after BACKGROUND
     * count as foreground.
     */
    private enum class AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }

    /**
     * Listeners are called on every call, not only on changes, so they may receive true several
     * times in a row.
     */
    private fun setAppStatus(value: AppStatus) {
        appStatus = value

        listeners.forEach {
            it.onStatusChange(isForeground)
        }
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        private var running = 0
        override fun onActivityStarted(activity: Activity) {
            // Example: A starts (1, RETURNED_TO_FOREGROUND), B starts (2, FOREGROUND), A stops (1,
            // no call), B stops (0, BACKGROUND).
            running++

            if (running == 1) {
                setAppStatus(AppStatus.RETURNED_TO_FOREGROUND)
            } else if (running > 1) {
                setAppStatus(AppStatus.FOREGROUND)
            }

            // Any started activity overwrites the flag, so starting another activity over the
            // player clears it before the player itself stops.
            playerRunningFlag = activity is ParticipantPlayerActivity
        }

        override fun onActivityStopped(activity: Activity) {
            running--

            if (running == 0) {
                setAppStatus(AppStatus.BACKGROUND)
            }

            if (activity is ParticipantPlayerActivity) {
                playerRunningFlag = false
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    override fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun addListener(listener: ApplicationState.Listener) {
        synchronized(this) {
            val alreadyAdded = listeners.any { it === listener }
            if (alreadyAdded) return

            // Assigning a new list instead of mutating one lets setAppStatus iterate without the
            // lock over the list it started with.
            listeners += listener
        }
    }

    override fun removeListener(listener: ApplicationState.Listener) {
        synchronized(this) {
            listeners = listeners.filter { it !== listener }
        }
    }

    override val isForeground: Boolean get() {
        return appStatus.ordinal > AppStatus.BACKGROUND.ordinal
    }
}
