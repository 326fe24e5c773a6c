/*
 * Provides SuggestCoinMenuApplication to Koin, backed by SuggestCoinMenuApplicationImpl, which
 * depends only on CoinMenuRepository from the scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.purchase.SuggestCoinMenuApplicationImpl
import jp.jalronix.sugar.application.purchase.SuggestCoinMenuApplication
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [SuggestCoinMenuApplication] の定義
 */
internal object SuggestCoinMenuApplicationDefinition : (Scope, ParametersHolder) -> SuggestCoinMenuApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestCoinMenuApplication {
        // Whatever CoinMenuRepository definition the scope resolves is injected here, and the
        // parameters are not used.
        return SuggestCoinMenuApplicationImpl(coinMenuRepository = scope.get<CoinMenuRepository>())
    }
}
