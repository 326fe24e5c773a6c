/*
 * Koin definition that creates an OpenPlayerSuggestApplication from one scope-resolved dependency
 * plus Dispatchers.IO, which is passed directly and not looked up in Koin.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication

import kotlinx.coroutines.Dispatchers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenPlayerSuggestApplicationDefinition : (Scope, ParametersHolder) -> OpenPlayerSuggestApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpenPlayerSuggestApplication {
        return OpenPlayerSuggestApplication(scope.get(),Dispatchers.IO)
    }
}
