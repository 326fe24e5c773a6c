/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to the
 * function. Equality and hash code rest on the wrapped function, so two adapters around the same
 * function compare equal.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SelectPlanDialogFragmentKtSamAndroidxLifecycleObserver0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not just this
     * class.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
