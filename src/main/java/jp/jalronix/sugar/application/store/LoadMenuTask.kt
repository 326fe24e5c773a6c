/*
 * Wraps the application's loadMenu as a suspend task launched from a coroutine scope.
 */
package jp.jalronix.sugar.application.store

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadMenuTask(
    application: StoreApplication,
) {
    application.loadMenu()
}
