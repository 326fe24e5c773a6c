/*
 * Tracks the user's own candy balance and the candy wagered on one target user, and sends wagers
 * to the server either at once or in batches. reload fills the committed total and the balance
 * from the repositories. bufferedWager adds to a pending total and starts a one-shot Timer whose
 * task passes that total to wager in a coroutine. wager changes the counts before the server call,
 * rolls them back if the call fails, and notifies the registered listeners.
 */
package jp.jalronix.sugar.application.purchase

import java.util.Timer
import java.util.TimerTask

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyNotEnough
import jp.jalronix.sugar.domain.purchase.candy.WagerRequest
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyBalanceRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredToken
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class CandyWagerApplication(
  val target: UserId,
  private val wageredCandyBalanceRepository: WageredCandyBalanceRepository,
  private val candyBalanceRepository: CandyBalanceRepository,
  private val candyBalanceLocalRepository: CandyBalanceLocalRepository,
  val wageredCandyRepository: WageredCandyRepository,
  private val wageredTokenLocalRepository: WageredTokenLocalRepository,
  private val crossServiceAnalytics: CrossServiceAnalytics,
  private val applicationScope: CoroutineScope
) : WageredCandyDataSource {

  private var myAmount = 0

  override val myCandyAmount: Int
    get() = myAmount

  private var committed = 0
  override val committedWageredCandyCount: Int
    get() = committed

  /**
   * Amount waiting for the timer to send it; buffering caps it at myAmount.
   */
  private var nextSendValue = 0
  override val bufferedWageredCandyCount: Int
    get() = nextSendValue

  private var nextSendTimer: Timer? = null

  /**
   * Delay in milliseconds, passed to Timer.schedule; the default is five seconds.
   */
  var bufferTime: Long = 5 * 1000L

  suspend fun reload() {
    try {
      // A null result counts as zero wagered.
      committed = wageredCandyRepository.get(target)?.amount ?: 0
      runListeners()
    } catch (e: FrontServerError) {
      // NOT_FOUND means nothing has been wagered yet; any other error propagates before myAmount
      // is loaded.
      if (e.category == FrontServerErrorCategory.NOT_FOUND) {
        committed = 0
        runListeners()
      } else {
        throw e
      }
    }

    myAmount = candyBalanceRepository.myBalance().amount

    runListeners()
  }

  suspend fun forceReload() {
    // Drops the locally stored balance and the token for target before reloading.
    candyBalanceLocalRepository.clear()
    wageredTokenLocalRepository.delete(target)
    reload()
  }

  // Accumulates wagers and sends them together once bufferTime has elapsed.
  @Synchronized
  fun bufferedWager(amount: Int) {
    // Only balance that is not already buffered can be added: with myAmount 10, 7 buffered and a
    // request of 5, only 3 is added.
    val restAmount = myAmount - nextSendValue
    if (restAmount <= 0) {
      return
    }
    nextSendValue += amount.coerceAtMost(restAmount)
    runListeners()

    // Only one timer runs at a time, so later calls add to the same batch, which is sent
    // bufferTime after the first call.
    if (nextSendTimer != null) {
      return
    }
    val timer = Timer()
    timer.schedule(makeBufferedWagerExecutionTask(), bufferTime)
    nextSendTimer = timer
  }

  private fun makeBufferedWagerExecutionTask(): TimerTask {
    return object : TimerTask() {
      override fun run() {
        // Takes and resets the pending total under the lock bufferedWager uses, so wagers that
        // arrive after this point start a new timer.
        val amount = synchronized(this@CandyWagerApplication) {
          val pending = nextSendValue
          nextSendValue = 0
          nextSendTimer?.cancel()
          nextSendTimer = null
          pending
        }
        // The handler only logs exceptions from wager, so a failed batch is not resent.
        applicationScope.launch(
          Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("wager")
        ) {
          wager(amount)
        }
      }
    }
  }

  suspend fun wager(amount: Int): WageredToken {
    // Moves the clamped amount from the balance to the committed total before the server call; the
    // inner catch undoes this if store throws.
    val fixedAmount = min(myAmount, amount)
    myAmount -= fixedAmount
    committed += fixedAmount

    val request = WagerRequest(target = target, amount = fixedAmount)
    try {
      val res = try {
        wageredCandyBalanceRepository.store(request)
      } catch (e: Exception) {
        myAmount += fixedAmount
        committed -= fixedAmount
        runListeners()
        throw e
      }
      // The server's total replaces the locally summed value.
      committed = res.amount
      wageredTokenLocalRepository.store(res)
      candyBalanceLocalRepository.clear()
      runListeners()

      crossServiceAnalytics.sendEvent(
        "done_wagerCandy",
        mapOf("artistId" to target, "wageredCandy" to amount, "candyBalance" to myAmount)
      )

      return res
    } catch (e: FrontServerError) {
      // A BAD_REQUEST with code candyNotEnough becomes CandyNotEnough; the counts were already
      // rolled back.
      if (e.category == FrontServerErrorCategory.BAD_REQUEST &&
        e.response.code == "candyNotEnough"
      ) {
        throw CandyNotEnough(e.message)
      } else {
        Timber.e(e)
        throw e
      }
    }
  }

  private var listeners: List<WageredCandyDataSource.Listener> = listOf()
  override fun addOnUpdateListener(listener: WageredCandyDataSource.Listener) {
    // Listeners are compared by identity, so adding the same instance twice has no effect; the
    // list is replaced, not changed in place.
    if (listeners.any { it === listener }) {
      return
    }
    listeners = listeners + listener
  }

  private fun runListeners() {
    for (listener in listeners) {
      listener.onUpdateCandyCount()
    }
  }
}
