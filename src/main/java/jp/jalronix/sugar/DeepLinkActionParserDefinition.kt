/*
 * Koin definition for DeepLinkActionParser: two dependencies come from the scope, and the third
 * argument is fixed to the IO dispatcher.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.view.DeepLinkActionParser

import kotlinx.coroutines.Dispatchers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkActionParserDefinition : Function2<Scope, ParametersHolder, DeepLinkActionParser> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkActionParser {
        return DeepLinkActionParser(
            scope.get(),
            scope.get(),
            Dispatchers.IO
        )
    }
}
