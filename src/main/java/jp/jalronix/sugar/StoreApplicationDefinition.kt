/*
 * Assembles the StoreApplication from purchase, balance, menu, profile and analytics collaborators
 * resolved through Koin, plus Dispatchers.IO as its dispatcher. Every dependency is first bound to
 * a local value and then passed to the constructor in an order that differs from the order of
 * resolution. The billing adapter is not given to StoreApplication directly; it reaches the store
 * only through the CoinPurchaseApplication, which is resolved with that adapter as an injection
 * parameter.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.purchase.CachedCandyBalanceRepository
import jp.jalronix.sugar.application.purchase.CachedCoinBalanceRepository
import jp.jalronix.sugar.application.purchase.CandyPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseCheckApplication
import jp.jalronix.sugar.application.purchase.SuggestCoinMenuApplication
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter

import kotlinx.coroutines.Dispatchers

import org.koin.core.definition.Definition
import org.koin.core.parameter.parametersOf

/**
 * The billing adapter must be resolved before the coin purchase application, because that same
 * instance is forwarded through parametersOf into the coin purchase definition's parameter holder.
 * The other get calls do not depend on each other's order.
 */
internal val storeApplicationDefinition: Definition<StoreApplication> = {
		val billingService: InAppBillingAdapter = get()
		val coinMenuRepository: CoinMenuRepository = get()
		val suggestCoinMenuApplication: SuggestCoinMenuApplication = get()
		val profileRepository: ProfileRepository = get()
		val cachedCandyBalanceRepository: CachedCandyBalanceRepository = get()
		val candyMenuRepository: CandyMenuRepository = get()
		val candyPurchaseApplication: CandyPurchaseApplication = get()
		val cachedCoinBalanceRepository: CachedCoinBalanceRepository = get()
		// The coin purchase application receives the billing adapter resolved above as its parameter
		val coinPurchaseApplication: CoinPurchaseApplication = get { parametersOf(billingService) }
		val coinPurchaseCheckApplication: CoinPurchaseCheckApplication = get()
		val crossServiceAnalytics: CrossServiceAnalytics = get()
		StoreApplication(
			suggestCoinMenuApplication,
			profileRepository,
			cachedCandyBalanceRepository,
			candyMenuRepository,
			candyPurchaseApplication,
			cachedCoinBalanceRepository,
			coinMenuRepository,
			coinPurchaseApplication,
			coinPurchaseCheckApplication,
			crossServiceAnalytics,
			Dispatchers.IO
		)
}
