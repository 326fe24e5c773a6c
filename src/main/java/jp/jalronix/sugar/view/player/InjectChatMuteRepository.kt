/*
 * Provides the ChatMuteRepository as a lazily evaluated function. Each call resolves it from the
 * component's Koin scope, using the optional qualifier and parameters.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectChatMuteRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ChatMuteRepository> {
    /**
     * A missing definition makes this call throw rather than return null.
     */
    override fun invoke(): ChatMuteRepository =
        callbacks.getKoinScope().get(
            clazz = ChatMuteRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
