/*
 * Koin definition returning the basic-auth settings of the resolved Configuration; the
 * ParametersHolder is ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.front.BasicAuthenticate

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasicAuthenticateDefinition : (Scope,ParametersHolder) -> BasicAuthenticate {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicAuthenticate {
        // Throws NullPointerException if basicAuth is null.
        return scope.get<Configuration>().basicAuth!!
    }
}
