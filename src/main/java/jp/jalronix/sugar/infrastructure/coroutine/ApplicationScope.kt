/*
 * Offers a coroutine scope on the default dispatcher under a supervisor job, so one failing child
 * does not cancel its siblings or the scope.
 */
package jp.jalronix.sugar.infrastructure.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ApplicationScope : CoroutineScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
