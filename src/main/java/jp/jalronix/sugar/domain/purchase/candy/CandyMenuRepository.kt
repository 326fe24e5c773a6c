/*
 * Suspending fetch of the full list of candy menu entries.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface CandyMenuRepository {
    suspend fun list(): List<CandyMenu>
}
