/*
 * Builds Environments over the app's default SharedPreferences, which PreferenceManager obtains
 * from the Android context held by the Koin scope. The parameters holder is unused.
 */
package jp.jalronix.sugar

import androidx.preference.PreferenceManager

import jp.jalronix.sugar.viewSupport.Environments

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EnvironmentsFactory : (Scope, ParametersHolder) -> Environments {
    override fun invoke(scope: Scope, holder: ParametersHolder): Environments =
        PreferenceManager.getDefaultSharedPreferences(scope.androidContext()).let {
            Environments(it)
        }
}
