/*
 * Assembles a CacheCleaner from six storage objects resolved through Koin: the front and session
 * token caches, the profile cache, the coin and candy balance stores, and the wagered token store,
 * passed in that order.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository

import org.koin.core.definition.Definition

internal val cacheCleanerDefinition: Definition<CacheCleaner> = {
		CacheCleaner(
			get<FrontTokenCacheStorage>(),
			get<SessionTokenCacheStorage>(),
			get<ProfileCacheStorage>(),
			get<CoinBalanceLocalRepository>(),
			get<CandyBalanceLocalRepository>(),
			get<WageredTokenLocalRepository>(),
		)
}
