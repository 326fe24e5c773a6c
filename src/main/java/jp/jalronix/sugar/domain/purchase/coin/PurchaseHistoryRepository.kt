/*
 * Suspending fetch of a purchase history, non-null by its return type.
 */
package jp.jalronix.sugar.domain.purchase.coin

interface PurchaseHistoryRepository {
    suspend fun get(): PurchaseHistory
}
