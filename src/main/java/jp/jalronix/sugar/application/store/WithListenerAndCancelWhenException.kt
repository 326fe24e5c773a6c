/*
 * Runs f with delegate as its receiver inside coroutineScope and returns its result, so a failing
 * child coroutine cancels its siblings and the exception reaches the caller.
 */
package jp.jalronix.sugar.application.store

import kotlinx.coroutines.coroutineScope

suspend fun <R> withListenerAndCancelWhenException(
    f: suspend StoreApplication.Presenter.() -> R,
    delegate: StoreApplication.Presenter
): R {
    return coroutineScope {
        delegate.f()
    }
}
