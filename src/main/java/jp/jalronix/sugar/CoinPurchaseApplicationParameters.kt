/*
 * Turns one captured InAppBillingAdapter into a Koin ParametersHolder on demand, so a caller can
 * pass that adapter as injection parameters.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CoinPurchaseApplicationParameters(
    private val inAppBillingAdapter: InAppBillingAdapter
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(inAppBillingAdapter)
    }
}
