/*
 * Runs f with delegate as its receiver inside supervisorScope, so a failing child coroutine leaves
 * its siblings running, while an exception thrown by f itself still propagates.
 */
package jp.jalronix.sugar.application.store

import kotlinx.coroutines.supervisorScope

suspend fun withListenerAndIgnoreException(
    f: suspend StoreApplication.Presenter.() -> Unit,
    delegate: StoreApplication.Presenter
) {
    supervisorScope {
        delegate.f()
    }
}
