/*
 * store suspends and returns its result, while debouncedStore does not suspend and runs in the
 * caller's scope.
 */
package jp.jalronix.sugar.domain.player.heart

import kotlinx.coroutines.CoroutineScope

interface HeartRepository {
    /**
     * Double, so fractional seconds fit.
     */
    var debounceSecond: Double
    var listener: HeartRepositoryListener?

    suspend fun store(incrementCount: Int): HeartRepositoryStoreResult

    fun debouncedStore(incrementCount: Int, coroutineScope: CoroutineScope)
}
