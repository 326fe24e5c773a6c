/*
 * Synchronous local slot for a purchase history: read (nullable), store and clear.
 */
package jp.jalronix.sugar.domain.purchase.coin

interface PurchaseHistoryLocalRepository {
    fun get(): PurchaseHistory?
    fun store(purchaseHistory: PurchaseHistory)
    fun clear()
}
