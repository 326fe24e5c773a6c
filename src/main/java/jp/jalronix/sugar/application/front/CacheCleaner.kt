/*
 * Clears six local stores of tokens, profiles and balances, then runs a CacheWarmer, which must be
 * supplied through initialize before execute is called.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository

/**
 * ローカルのキャッシュをクリアし、その後CacheWarmerを実行する
 */
class CacheCleaner(
    private val frontTokenCacheStorage: FrontTokenCacheStorage,
    private val sessionTokenLocalStorage: SessionTokenCacheStorage,
    private val profileCacheStorage: ProfileCacheStorage,
    private val coinBalanceLocalRepository: CoinBalanceLocalRepository,
    private val candyBalanceLocalRepository: CandyBalanceLocalRepository,
    private val wageredTokenLocalRepository: WageredTokenLocalRepository
) {
    /**
     * Stays null until initialize is called; a later call replaces the warmer.
     */
    private var cacheWarmer: CacheWarmer? = null

    fun initialize(cacheWarmer: CacheWarmer){
        this.cacheWarmer = cacheWarmer
    }

    suspend fun execute(){
        // The check comes before any clear, so a missing initialize throws with every cache left
        // as it was.
        val cacheWarmer0 = cacheWarmer ?: throw IllegalStateException("initializeが呼ばれていません")
        frontTokenCacheStorage.clear()
        profileCacheStorage.clear()
        sessionTokenLocalStorage.deleteAll()
        coinBalanceLocalRepository.clear()
        candyBalanceLocalRepository.clear()
        wageredTokenLocalRepository.deleteAll()

        // Reached only after all six clears finish; an exception from any of them skips the
        // warmer.
        cacheWarmer0.run()
    }
}
