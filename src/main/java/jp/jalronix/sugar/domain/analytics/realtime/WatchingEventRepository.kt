/*
 * Stores one watching event; because store suspends, it must be called from a coroutine.
 */
package jp.jalronix.sugar.domain.analytics.realtime

interface WatchingEventRepository {
    suspend fun store(event: WatchingTrackingEvent)
}
