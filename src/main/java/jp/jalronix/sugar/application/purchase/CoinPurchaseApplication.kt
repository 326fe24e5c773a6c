/*
 * Buys coins through in-app billing, sends each returned purchase's receipt to the coin store,
 * caches the balance it gets back, then consumes the purchase token. Before any new purchase, it
 * settles purchases still reported by the billing adapter and returns a recover result instead.
 * The work runs in the application scope, and the caller waits on it with join. The launched job
 * is not a child of the caller's coroutine, so cancelling the caller only stops the wait.
 */
package jp.jalronix.sugar.application.purchase

import android.app.Activity
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinStore
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingPurchaseData
import kotlinx.coroutines.launch
import timber.log.Timber

class CoinPurchaseApplication(
  private val inAppBillingAdapter: InAppBillingAdapter,
  private val coinStore: CoinStore,
  private val cachedCoinBalanceRepository: CachedCoinBalanceRepository,
  private val applicationScope: ApplicationScope
) {
  suspend fun purchase(
    coinMenu: CoinMenu,
    userId: UserId,
    activity: Activity
  ): PurchaseResult {
    var result: PurchaseResult? = null
    var error: Exception? = null
    // An exception thrown inside launch would go to the scope's handler, not to this caller. So
    // failures are stored in error and rethrown after join.
    val job = applicationScope.launch {
      try {
        Timber.d("start purchase. coinMenu=$coinMenu, userId=$userId")
        val recovered = recoverIncompletePurchaseIfExist()
        if (recovered != null) {
          Timber.d("recovered. coinMenu=$coinMenu, userId=$userId")
          result = recovered
          // When a pending purchase was recovered, the requested coin menu is not bought in this
          // call.
          return@launch
        }
        val purchaseList = inAppBillingAdapter.purchase(
          coinMenu.productId,
          userId.rawValue,
          activity
        )
        val coinBalance =
          processPurchaseDataList(purchaseList) ?: cachedCoinBalanceRepository.myBalance()
        result = PurchaseResultSuccess(coinBalance)
      } catch (e: Exception) {
        error = e
      }
    }
    job.join()
    error?.let {
      throw it
    }
    return result ?: throw IllegalStateException("check implement")
  }

  private suspend fun processPurchaseDataList(
    purchaseList: List<InAppBillingPurchaseData>
  ): CoinBalance? {
    val balanceList = mutableListOf<CoinBalance>()
    // Each item is submitted, stored, then consumed in that order. A failed submission or store
    // leaves the purchase unconsumed.
    for (data in purchaseList) {
      try {
        Timber.d("start process. purchase=$data")
        val coinBalance = coinStore.submissionReceipt(
          data.receipt,
          data.signature,
          data.price,
          data.currency
        )
        Timber.d("submissionReceipt success. coinBalance=$coinBalance, purchase=$data")
        cachedCoinBalanceRepository.localRepository.store(coinBalance)
        Timber.d("store balance success.")
        inAppBillingAdapter.consumeItem(data.purchaseToken)
        Timber.d("delete local.")
        balanceList.add(coinBalance)
      } catch (e: Exception) {
        Timber.d(e)
        // Ignorable server codes record the current balance and move on to the next item. Any
        // other error aborts the remaining items.
        if (e.isShouldBeIgnoreError()) {
          balanceList.add(cachedCoinBalanceRepository.myBalance())
        } else {
          throw e
        }
      }
    }
    // The last balance wins. For example, purchases yielding 100 then 150 return 150, and an empty
    // list returns null.
    return balanceList.lastOrNull()
  }

  suspend fun recoverIncompletePurchaseIfExist(): PurchaseResult? {
    Timber.d("check need recover")
    val pendingDataList = inAppBillingAdapter.queryPurchases()
    return if (pendingDataList.isEmpty()) {
      Timber.d("not need recover")
      null
    } else {
      Timber.d("require recover! start recover.")
      val recoverBalance = processPurchaseDataList(pendingDataList)
      PurchaseResultRecover(
        recoverBalance
          ?: cachedCoinBalanceRepository.myBalance()
      )
    }
  }

  /**
   * Only purchaseConsumed and purchaseCanceled give true. Other FrontServerError codes return
   * isRecovering, and any other exception returns false.
   */
  private fun Exception.isShouldBeIgnoreError(isRecovering: Boolean = false): Boolean {
    return when (this) {
      is FrontServerError -> {
        when (response.code) {
          "purchaseConsumed", "purchaseCanceled" -> {
            Timber.d("exception is ${response.code}. skip")
            true
          }
          else -> isRecovering
        }
      }
      else -> false
    }
  }

  fun finish() {
    inAppBillingAdapter.finish()
  }
}
