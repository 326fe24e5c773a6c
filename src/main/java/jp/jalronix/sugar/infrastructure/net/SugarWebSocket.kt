/*
 * Wraps an OkHttp WebSocket that sends the access token, and the wagered token when one is given,
 * as request headers. It decodes incoming text into Command objects and encodes outgoing ones.
 * OkHttp's callbacks are forwarded to the Listener on the UI thread. After a close, or a failure
 * without a 409 response, it reports a disconnect and schedules a reconnect three seconds later in
 * the coroutine scope. This keeps happening until close() turns auto-retry off. A 409 response
 * instead reports SugarWebSocketDetectOtherDeviceException and does not retry.
 */
package jp.jalronix.sugar.infrastructure.net

import android.net.Uri

import com.karumi.weak.WeakReferenceDelegate
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import jp.jalronix.sugar.adapter.player.connection.CommandJsonFormat
import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.runOnUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import timber.log.Timber

class SugarWebSocket(private val url: Uri, private val accessToken: String, private val wageredToken: String? = null, moshi: Moshi, val coroutineScope: CoroutineScope) {

    interface Listener {
        fun webSocketDidConnect()
        fun webSocketDidReceiveCommand(command: Command)
        fun webSocketDidDisconnect(error: Throwable?)
    }

    var listener: Listener? by WeakReferenceDelegate<Listener>()

    private var socket: WebSocket? = null

    private val jsonFormat: CommandJsonFormat = CommandJsonFormat(moshi)

    private var autoRetry: Boolean = true
    /**
     * The delay between reconnect attempts is fixed at three seconds, with no backoff.
     */
    private val retryIntervalMillSec: Long = 3 * 1000L
    private var retryTimer: Job? = null

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)

            // A successful open cancels any pending retry, so no extra connect starts after it.
            this@SugarWebSocket.retryTimer?.cancel()
            this@SugarWebSocket.retryTimer = null

            runOnUiThread(coroutineScope) {
                this@SugarWebSocket.listener?.webSocketDidConnect()
            }
        }

        private fun retryConnect() {
            // Does nothing after close(), or while retryTimer is set; onOpen and the retry attempt clear it.
            if (!(this@SugarWebSocket.autoRetry && this@SugarWebSocket.retryTimer == null)) { return }

            // Dropping the dead socket means write() sends nothing until a new connection is made.
            this@SugarWebSocket.socket = null

            this@SugarWebSocket.retryTimer?.cancel()
            this@SugarWebSocket.retryTimer = coroutineScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
                delay(this@SugarWebSocket.retryIntervalMillSec)
                if (isActive) {
                    // Clearing retryTimer before connecting lets the next close or failure
                    // schedule another retry. While it is set, retryConnect ignores further
                    // callbacks.
                    this@SugarWebSocket.retryTimer = null
                    this@SugarWebSocket.connect()
                }
            }

            runOnUiThread(coroutineScope) {
                this@SugarWebSocket.listener?.webSocketDidDisconnect(null)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)

            // No retry is scheduled on this path, so the socket stays down until connect() is
            // called again.
            if (response?.code == 409) { // Conflict
                runOnUiThread(coroutineScope) {
                    this@SugarWebSocket.listener?.webSocketDidDisconnect(SugarWebSocketDetectOtherDeviceException())
                }
            } else {
                this.retryConnect()
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            this.retryConnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Timber.d(text)

            // Text that parse turns into null is only logged and never reaches the listener.
            val command = this@SugarWebSocket.jsonFormat.parse(text)
            if (command != null) {
                runOnUiThread(coroutineScope) {
                    this@SugarWebSocket.listener?.webSocketDidReceiveCommand(command)
                }
            }
        }
    }

    fun connect() {
        // Each connect builds a new client with a five-second connect timeout. It logs every
        // request as a curl command through Timber.
        val client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(CurlInterceptor(object : Logger { override fun log(message: String) { Timber.d(message) } }))
            .build()
        val request = Request.Builder().url(this.url.toString()).addHeader("SUGAR_TOKEN", this.accessToken)
            .apply { wageredToken?.let { addHeader("WAGERED_TOKEN", it) } }
            .build()

        this.socket = client.newWebSocket(request, this.socketListener)
    }

    fun close() {
        // autoRetry is cleared before cancelling. Any later onClosed, or onFailure without a 409,
        // then neither reports a disconnect nor retries.
        this.autoRetry = false
        this.socket?.cancel()
        this.socket = null
    }

    fun write(command: Command) {
        // Commands the format cannot encode are skipped. Sending does nothing while no socket is
        // held.
        val text = this.jsonFormat.write(command) ?: return
        Timber.d(text)
        this.socket?.send(text)
    }
}
