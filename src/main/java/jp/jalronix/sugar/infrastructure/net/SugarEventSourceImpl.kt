/*
 * Server-sent events client. connect builds the URL, turns retry on, tells the retry manager and
 * opens an OkSse stream whose events arrive in RawSseListener. Each non-null message is reported
 * to the retry manager and parsed into a command. The command is then handed to the weakly held
 * listener on the UI thread. When the stream closes while retry is on, the manager is told and its
 * reconnect callback calls connect again. close turns retry off, resets the manager's timer and
 * drops the stream.
 */
package jp.jalronix.sugar.infrastructure.net

import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import com.karumi.weak.WeakReferenceDelegate
import com.squareup.moshi.Moshi

import java.io.EOFException
import java.net.ConnectException

import jp.jalronix.sugar.adapter.player.connection.CommandJsonFormat
import jp.jalronix.sugar.infrastructure.runOnUiThread

import kotlinx.coroutines.CoroutineScope

import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

/**
 * SSEクライアント
 */
class SugarEventSourceImpl(
    val channel: String?,
    val apiUrl: String,
    moshi: Moshi,
    val coroutineScope: CoroutineScope
) : SugarEventSource {

    /**
     * Set by connect and cleared by close; onClosed only involves the retry manager while it is
     * true, so an explicit close does not lead to reconnecting.
     */
    private var retry = false

    private var sse: ServerSentEvent? = null

    private val parser = CommandJsonFormat(moshi)

    /**
     * Held through a weak reference, so a listener not kept alive elsewhere can be collected and
     * commands then go nowhere.
     */
    override var listener: SugarEventSourceListener? by WeakReferenceDelegate<SugarEventSourceListener>()

    private val okSse by lazy { OkSse() }

    private val rawSseListener by lazy { RawSseListener() }

    private var retryManager = SugarEventSourceRetryManager(coroutineScope = coroutineScope).also {
        it.listener = (object : SugarEventSourceRetryManager.Listener {
            override fun onTimeToReconnect() {
                connect()
            }
        })
    }

    override fun connect() {
        // With a channel the URL gets a channel query parameter; a null channel uses apiUrl as it
        // is.
        val url = channel?.let {
            "$apiUrl?channel=$channel"
        } ?: run {
            apiUrl
        }
        val request = Request.Builder()
            .url(url)
            .build()
        Timber.d("try connect:${url}")
        retry = true
        retryManager.onConnect()
        sse = okSse.newServerSentEvent(request, rawSseListener)
    }

    override fun close() {
        retry = false
        retryManager.resetTimer()
        sse?.close()
        sse = null
    }

    inner class RawSseListener : ServerSentEvent.Listener {
        override fun onComment(sse: ServerSentEvent?, comment: String?) {
        }

        override fun onRetryError(
            sse: ServerSentEvent?,
            throwable: Throwable?,
            response: Response?
        ): Boolean {
            // 接続断による例外はログに出さない
            when (throwable) {
                is ConnectException -> {
                    // Connection failures and end-of-stream are expected when the link drops, so
                    // they return without logging; any other error is logged.
                    return false
                }
                is EOFException -> {
                    return false
                }
                else -> {
                    Timber.e(throwable, "onRetryError.")
                }
            }
            return false
        }

        override fun onPreRetry(sse: ServerSentEvent?, originalRequest: Request): Request {
            return originalRequest
        }

        override fun onRetryTime(sse: ServerSentEvent?, milliseconds: Long): Boolean {
            return false
        }


        override fun onMessage(
            sse: ServerSentEvent?,
            id: String?,
            event: String?,
            message: String?
        ) {
            // Messages with no data are ignored and are not reported to the retry manager.
            message ?: return
            retryManager.onMessage()
            val parseResult = parser.parse(message)
            // An unparseable message is logged and dropped, though it was already reported to the
            // retry manager above.
            parseResult ?: run {
                Timber.w("failed to parse command. cmd:${message}")
                return
            }
            // The listener is read when the UI-thread block runs, so one cleared in the meantime
            // receives nothing.
            runOnUiThread(coroutineScope) {
                listener?.sugarEventSourceDidReceiveCommand(parseResult)
            }
        }

        override fun onOpen(sse: ServerSentEvent?, response: Response?) {
            Timber.i("onOpen. ${response}")
        }

        override fun onClosed(sse: ServerSentEvent?) {
            Timber.i("onClosed")
            // After close has cleared retry, the stream closing schedules nothing.
            if (!retry) return
            retryManager.onClosed()
            Timber.d("retry wait:${retryManager.currentInterval}")
        }
    }
}
