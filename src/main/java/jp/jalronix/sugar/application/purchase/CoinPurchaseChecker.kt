/*
 * Decides whether this month's coin spending passes, nears or reaches a monthly cap. Age against a
 * border age picks the cap tier. check compares the current amount first with that cap, then with
 * a warning step derived from both histories.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimit
import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimitConfig
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistory
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

data class CoinPurchaseChecker(
    val purchaseHistory: PurchaseHistory,
    val previousPurchaseHistory: PurchaseHistory?,
    val monthlyPurchaseLimitConfig: MonthlyPurchaseLimitConfig,
    val now: YearMonthDay,
    val birthday: YearMonthDay,
) {
    private val limit: MonthlyPurchaseLimit
        get() =
            if (this.age >= this.monthlyPurchaseLimitConfig.borderAge) {
                this.monthlyPurchaseLimitConfig.adult
            } else {
                this.monthlyPurchaseLimitConfig.young
            }

    /**
     * Read once at construction, so the tier is fixed by the birthday and date given.
     */
    private val limitBorder = this.limit.limit

    /**
     * Full years between birthday and now, one less if this year's birthday is still ahead; years
     * 20 apart, birthday month 3 day 11, now month 3 day 10 gives 19.
     */
    private val age: Int
        get() =
            if (
                now.month > this.birthday.month ||
                    (
                        now.month == this.birthday.month &&
                            now.day >= this.birthday.day
                    )
            ) {
                this.now.year - this.birthday.year
            } else {
                this.now.year - this.birthday.year - 1
            }

    val amount: Int
        get() = this.purchaseHistory.amountAt(this.now)

    /**
     * Smallest multiple of each above the previous amount, raised by each while the next step
     * still fits under amount; each 10000, previous 25000, amount 52000 gives 30000, then 50000.
     */
    val warningBorder: Int
        get() {
            val each = this.limit.each
            var multiRemaining = each
            val previous = this.previousPurchaseHistory?.amountAt(now) ?: 0
            while (multiRemaining <= previous) {
                multiRemaining += each
            }
            while (multiRemaining + each <= this.amount) {
                multiRemaining += each
            }
            return multiRemaining
        }

    /**
     * LIMIT wins over WARN, so an amount at the cap never reports WARN.
     */
    fun check(): CoinPurchaseLimitCheckResult {
        if (this.amount >= this.limitBorder) {
            return CoinPurchaseLimitCheckResult.LIMIT
        }
        if (this.amount >= this.warningBorder) {
            return CoinPurchaseLimitCheckResult.WARN
        }

        return CoinPurchaseLimitCheckResult.PASS
    }
}
