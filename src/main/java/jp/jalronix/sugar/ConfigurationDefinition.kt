/*
 * Produces the Configuration by wrapping a loader that reads Android resources and picks values
 * according to the Environments resolved from the same scope.
 */
package jp.jalronix.sugar

import android.content.res.Resources

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.ConfigurationImpl
import jp.jalronix.sugar.adapter.ConfigurationLoader
import jp.jalronix.sugar.adapter.LoadByEnvironmentConfigurationLoader
import jp.jalronix.sugar.viewSupport.Environments

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigurationDefinition : (Scope, ParametersHolder) -> Configuration {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Configuration {
        // androidContext() only works if Koin was started with an Android context. Without one,
        // resolution fails before any loader is built.
        val resources: Resources = scope.androidContext().resources
        val environments: Environments = scope.get()
        // A new loader is created on every invocation and is held only by the returned
        // ConfigurationImpl.
        val loader: ConfigurationLoader = LoadByEnvironmentConfigurationLoader(resources, environments)
        return ConfigurationImpl(loader)
    }
}
