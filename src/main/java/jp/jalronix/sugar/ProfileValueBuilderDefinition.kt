/*
 * Koin definition for the profile value builder, constructed from androidContext(), and any
 * parameters supplied at resolution are ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.profile.ProfileValueBuilderImpl
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileValueBuilderDefinition: Scope.(ParametersHolder) -> ProfileValueBuilder = { _ ->
    ProfileValueBuilderImpl(context = androidContext())
}
