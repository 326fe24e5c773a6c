/*
 * Creates the SubscriptionAdapterImpl that Koin hands out for SubscriptionAdapter. It is wired to
 * the Android application context and the shared ApplicationScope from the current scope, the same
 * way as the in-app billing adapter.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapterImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SubscriptionAdapterの定義
 */
internal object SubscriptionAdapterDefinition : (Scope, ParametersHolder) -> SubscriptionAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionAdapter {
        // Both the ApplicationScope definition and a started Android context are required at
        // resolution time.
        return SubscriptionAdapterImpl(
            applicationContext = scope.androidContext(),
            applicationScope = scope.get<ApplicationScope>()
        )
    }
}
