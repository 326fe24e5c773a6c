/*
 * Purchase count tied to one year and month, counted only when both match.
 */
package jp.jalronix.sugar.domain.purchase.coin

import jp.jalronix.sugar.infrastructure.time.YearMonthDay

interface PurchaseHistory {
    val year: Int
    val month: Int
    val amount: Int

    // 変数 年　 月で　購入した数分の　数を数える
    fun amountAt(now: YearMonthDay): Int {
        // Same year but another month returns 0.
        if (year == now.year && month == now.month) {
            return amount
        } else {
            return 0
        }
    }
}
