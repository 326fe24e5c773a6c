/*
 * Starts a background warm-up that fetches the session token list and the caller's own profile in
 * parallel through the caching repositories, so later reads can come from their storages. run
 * launches execute on the application scope, on the IO dispatcher with a logging exception
 * handler, and returns at once.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * キャッシュを暖めておくためのクラス。
 */
class CacheWarmer(
    val cachedFollowRepository: CachedFollowRepository,
    val cachedProfileRepository: CachedProfileRepository,
    private val applicationScope: ApplicationScope
) {

    /**
     * Set before launching and cleared when the job completes, so a run call during an active
     * warm-up returns without starting another.
     */
    private var isRunning = false

    private suspend fun execute() {
        coroutineScope {
            // awaitAll fails on the first exception, and coroutineScope then cancels the other
            // request.
            awaitAll(
                async { cachedFollowRepository.sessionTokens() },
                async { cachedProfileRepository.getMyself() }
            )
        }
    }

    /**
     * キャッシュを暖めます。
     * 処理は非同期に実行され、完了を待たずに戻ります。
     */
    fun run() {
        if (isRunning) return

        isRunning = true

        try {
            applicationScope.launch(
                Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("run")
            ) { execute() }.invokeOnCompletion { isRunning = false }
            Timber.d("cache warmingup complete.")
        } catch (e: Exception) {
            Timber.e(e)
            // No completion handler is attached when launch itself throws, so the flag is reset
            // here.
            isRunning = false
        }
    }
}
