/*
 * Puts off fetching the ArtistRepository from the component's Koin scope until the function is
 * invoked.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectArtistRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ArtistRepository> {
    /**
     * The qualifier and parameters go straight to Koin; leaving both null requests the default
     * definition with no injected arguments.
     */
    override fun invoke(): ArtistRepository =
        callbacks.getKoinScope().get(
            clazz = ArtistRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
