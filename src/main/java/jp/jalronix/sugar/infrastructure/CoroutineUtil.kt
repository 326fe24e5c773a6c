/*
 * Builds coroutine exception handlers that only log uncaught exceptions through Timber, tagged
 * with a coroutine name, and keeps one shared default handler.
 */
package jp.jalronix.sugar.infrastructure

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

object CoroutineUtil {
    /**
     * Each call returns a new handler that logs the exception and does not rethrow it.
     */
    fun onlyLoggingExceptionHandler(coroutineName: String): CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "exception in $coroutineName")
        }
    }

    /**
     * Default handler for callers that give no name; its log lines read "untitled coroutine".
     */
    val onlyLoggingExceptionHandler = onlyLoggingExceptionHandler("untitled coroutine")
}
