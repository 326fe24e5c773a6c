/*
 * Turns the Koin lookup of OpenPlayerSuggestApplication into a zero-argument function. It is
 * resolved against the scope of the component callbacks only when invoked.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectOpenPlayerSuggestApplication(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<OpenPlayerSuggestApplication> {
    /**
     * A null qualifier and null parameters request the unnamed definition with no extra
     * construction arguments.
     */
    override fun invoke(): OpenPlayerSuggestApplication =
        callbacks.getKoinScope().get(
            clazz = OpenPlayerSuggestApplication::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
