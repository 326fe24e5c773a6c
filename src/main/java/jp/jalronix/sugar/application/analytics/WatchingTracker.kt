/*
 * Repeatedly records a watching event. start runs a Timer that fires at once and then every
 * INTERVAL milliseconds (20 s), and each tick launches an IO coroutine in the caller's scope that
 * stores the same event. stop cancels the timer so that a later start can begin again.
 */
package jp.jalronix.sugar.application.analytics

import java.util.Timer
import java.util.TimerTask
import jp.jalronix.sugar.domain.analytics.realtime.WatchingEventRepository
import jp.jalronix.sugar.domain.analytics.realtime.WatchingTrackingEvent
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchingTracker(val watchingEventRepository: WatchingEventRepository) {
    companion object {
        const val INTERVAL = 20_000L
    }

    private var trackingTimer: Timer? = null

    fun start(watchingTrackingEvent: WatchingTrackingEvent, coroutineScope: CoroutineScope) {
        // A second start while the timer runs is ignored, so the first event and scope are kept.
        if (trackingTimer != null) return

        val timer = Timer()
        timer.schedule(
            makeTrackingTimerTask(watchingTrackingEvent, coroutineScope),
            0,
            INTERVAL
        )
        trackingTimer = timer
    }

    private fun makeTrackingTimerTask(
        watchingTrackingEvent: WatchingTrackingEvent,
        coroutineScope: CoroutineScope
    ): TimerTask {
        return object: TimerTask() {
            override fun run() {
                // Store failures go to the logging handler; the timer thread never waits for a
                // store to finish.
                coroutineScope.launch(
                    Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("makeTrackingTimerTask")
                ) {
                    watchingEventRepository.store(watchingTrackingEvent)
                }
            }
        }
    }

    fun stop() {
        // Cancelling stops future ticks only; coroutines already launched keep running in their
        // scope.
        trackingTimer?.cancel()
        trackingTimer = null
    }
}
