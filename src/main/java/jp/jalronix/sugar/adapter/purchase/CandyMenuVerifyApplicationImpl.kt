/*
 * Checks a candy menu the caller holds against the repository's current list before it is used.
 * verify first looks the menu up by id, and only if it is found does flatMap compare price and
 * amount, so the second check never runs on a missing menu. Failures come back as
 * CandyMenuVerifyError values rather than as exceptions.
 */
package jp.jalronix.sugar.adapter.purchase

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.flatMap
import jp.jalronix.sugar.application.purchase.CandyMenuVerifyApplication
import jp.jalronix.sugar.application.purchase.CandyMenuVerifyError
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuId
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository

class CandyMenuVerifyApplicationImpl(
    private val candyMenuRepository: CandyMenuRepository
) : CandyMenuVerifyApplication {

    override suspend fun verify(current: CandyMenu): Result<CandyMenu, CandyMenuVerifyError> =
        verifyExistsCandyMenu(current.id)
            .flatMap { verifyChangedPurchaseCondition(current, it) }

    private suspend fun verifyExistsCandyMenu(id: CandyMenuId): Result<CandyMenu, CandyMenuVerifyError> {
        // Reads the whole list and takes the first entry with the same id, so a duplicate id later
        // in the list is ignored.
        val latest = candyMenuRepository.list().firstOrNull { it.id == id }
        return when (latest) {
            null -> Result.Failure(CandyMenuVerifyError.CandyMenuIsNotExists())
            else -> Result.Success(latest)
        }
    }

    private fun verifyChangedPurchaseCondition(current: CandyMenu, latest: CandyMenu): Result<CandyMenu, CandyMenuVerifyError> {
        // For example, a held price of 100 against a latest price of 120 fails even when the
        // amounts match. On success the held menu is returned, not the fetched one.
        val isConditionChanged = current.price != latest.price || current.amount != latest.amount
        return when (isConditionChanged) {
            true -> Result.Failure(CandyMenuVerifyError.CandyMenuPurchaseConditionChanged())
            false -> Result.Success(current)
        }
    }
}
