/*
 * Suggests coin menus that cover a shortfall. The gap is requireAmount minus currentBalance, and
 * every menu whose amount reaches it is returned: with a balance of 30 and a need of 100, amounts
 * of 70 or more are kept.
 */
package jp.jalronix.sugar.adapter.purchase

import jp.jalronix.sugar.application.purchase.SuggestCoinMenuApplication
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository

class SuggestCoinMenuApplicationImpl(
    private val coinMenuRepository: CoinMenuRepository
) : SuggestCoinMenuApplication {
    override suspend fun complement(currentBalance: Int, requireAmount: Int): List<CoinMenu> {
        // If the balance already covers the need, the gap is zero or negative and no menu is
        // filtered out.
        val complementAmount = requireAmount - currentBalance
        return coinMenuRepository.list().filter { it.amount >= complementAmount }
    }
}
