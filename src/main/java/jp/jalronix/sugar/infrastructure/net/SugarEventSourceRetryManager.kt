/*
 * Works out how long to wait before reconnecting an event stream after it closes, then tells a
 * listener when to reconnect. onConnect records the connect time and clears the received-message
 * flag. onMessage resets the retry count and cancels any pending timer. onClosed picks the
 * interval, then either calls back at once or schedules a one-shot Timer. The callback always goes
 * through runOnUiThread on the given scope.
 */
package jp.jalronix.sugar.infrastructure.net

import java.util.Timer
import java.util.TimerTask

import jp.jalronix.sugar.infrastructure.runOnUiThread
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope

import org.joda.time.LocalDateTime

class SugarEventSourceRetryManager(private val coroutineScope: CoroutineScope) {
    var unexpectedDisconnectThreshold = 3.0 // 3秒未満の接続は異常とみなす
    var retryIntervalIncrement = 0.5 // 1度目の切断で0ms、2度目の切断で500ms、、、の要領
    var retryIntervalMax = 3.0 // WebSocketの接続切断では最大この時間内にリトライする

    interface Listener {
        fun onTimeToReconnect()
    }

    var listener: Listener? = null

    private var retryCount: Int = 0
    private var receiveSomething: Boolean = false
    var currentInterval: Double = 0.0
        private set
    private var timer: Timer? = null
    private var lastConnect: LocalDateTime? = null

    fun resetTimer() {
        this.timer?.cancel()
        this.timer = null
    }

    /**
     * Returns 9999.0 when no connect was recorded, so the short-connection test in onClosed fails.
     * Otherwise it gives the whole seconds between the two times.
     */
    private fun diffSecondsFromLastConnect(now: LocalDateTime): Double {
        val lastConnect = this.lastConnect ?: return 9999.0

        val fromSeconds = lastConnect.toEpochSecondsWithDefaultZone
        val toSeconds = now.toEpochSecondsWithDefaultZone
        return (toSeconds - fromSeconds).toDouble()
    }

    fun onMessage() {
        this.retryCount = 0
        this.receiveSomething = true
        this.resetTimer()
    }

    fun onConnect(now: LocalDateTime = LocalDateTime.now()) {
        this.lastConnect = now
        this.receiveSomething = false
    }

    fun onClosed(now: LocalDateTime = LocalDateTime.now()) {
        // A close within the threshold after a connection that received data waits the maximum.
        // Otherwise, with the defaults, successive closes wait 0, 0.5, 1.0 and so on, capped at
        // 3.0 seconds. Only onMessage resets the count.
        val interval = if (receiveSomething && this.diffSecondsFromLastConnect(now) < this.unexpectedDisconnectThreshold) {
            // 予期せぬ切断だった場合、最大間隔を空けて再接続
            this.retryIntervalMax
        } else {
            min(this.retryCount.toDouble() * this.retryIntervalIncrement, this.retryIntervalMax)
        }

        this.retryCount += 1
        this.currentInterval = interval

        // A zero interval, as on the first close after a message, reconnects without a timer.
        if (interval == 0.0) {
            this.connect()
        } else {
            val timer = Timer()
            // Seconds become milliseconds here, for example 1.5 becomes 1500.
            timer.schedule(makeRetryTask(timer), (interval * 1000).toLong())
            this.timer = timer
        }
    }

    private fun makeRetryTask(timer: Timer): TimerTask = object : TimerTask() {
        override fun run() {
            // Cancelling its own Timer lets that timer's thread end after this single run.
            timer.cancel()
            connect()
        }
    }

    private fun connect() {
        runOnUiThread(coroutineScope) {
            this@SugarEventSourceRetryManager.listener?.onTimeToReconnect()
        }
    }
}
