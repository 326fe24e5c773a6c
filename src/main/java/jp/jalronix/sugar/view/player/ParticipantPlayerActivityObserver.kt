/*
 * Turns a plain (Any) -> Unit lambda into a LiveData Observer and exposes that lambda through
 * FunctionAdapter.
 */
package jp.jalronix.sugar.view.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ParticipantPlayerActivityObserver(
    private val function: (Any) -> Unit
) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any) {
        function.invoke(t)
    }

    // 同じ関数を包む Observer 同士は等しいとみなす
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Also matches other Observer/FunctionAdapter classes when their delegate function is
            // equal.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the delegate so observers that are equal also have the same hash.
        return getFunctionDelegate().hashCode()
    }
}
