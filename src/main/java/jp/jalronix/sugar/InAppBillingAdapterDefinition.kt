/*
 * Creates the InAppBillingAdapterImpl that Koin hands out for InAppBillingAdapter. It is wired to
 * the Android application context and the shared ApplicationScope taken from the current scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapterImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [InAppBillingAdapter]の定義
 */
internal object InAppBillingAdapterDefinition: (Scope, ParametersHolder) -> InAppBillingAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InAppBillingAdapter {
        // The ApplicationScope definition and a started Android context must both be available, or
        // resolution fails here.
        return InAppBillingAdapterImpl(
            applicationContext = scope.androidContext(),
            applicationScope = scope.get<ApplicationScope>()
        )
    }
}
