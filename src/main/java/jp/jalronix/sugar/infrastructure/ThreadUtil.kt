/*
 * Launches the block on the main dispatcher in the caller's scope without waiting for it, adding
 * the exception handler from CoroutineUtil.
 */
package jp.jalronix.sugar.infrastructure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun runOnUiThread(scope: CoroutineScope, func: () -> Unit) {
    scope.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("runOnUiThread")) {
        func()
    }
}
