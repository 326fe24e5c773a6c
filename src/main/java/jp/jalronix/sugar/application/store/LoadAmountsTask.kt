/*
 * Wraps the application's loadAmounts as a suspend task launched from a coroutine scope.
 */
package jp.jalronix.sugar.application.store

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadAmountsTask(
    application: StoreApplication,
) {
    application.loadAmounts()
}
