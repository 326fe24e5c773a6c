/*
 * Resolves an ActionsToArtistPresenterProvider from Koin through the scope of the supplied
 * component callbacks. It is wrapped as a zero-argument function so callers can put off the lookup
 * until they need the value.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectActionsToArtistPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ActionsToArtistPresenterProvider> {
    /**
     * Fails with Koin's error, rather than returning null, if no matching definition exists.
     */
    override fun invoke(): ActionsToArtistPresenterProvider =
        callbacks.getKoinScope().get(
            clazz = ActionsToArtistPresenterProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
