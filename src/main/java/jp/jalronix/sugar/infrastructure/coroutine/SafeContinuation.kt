/*
 * Completes a suspended call through a single wrapper with either a value or an exception, and
 * only the first of these is delivered.
 */
package jp.jalronix.sugar.infrastructure.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the wrapped continuation at most once; later calls are ignored.
class SafeContinuation<T>(private val cont: Continuation<T>) {
    private var resumed = false

    fun resume(value: T) {
        if(!resumed) {
            cont.resume(value)
            resumed = true
        }
    }

    /**
     * Uses the same flag as resume, so after a value has been delivered an exception is dropped,
     * and the reverse holds as well.
     */
    fun resumeWithException(exception: Throwable) {
        if(!resumed) {
            cont.resumeWithException(exception)
            resumed = true
        }
    }
}
