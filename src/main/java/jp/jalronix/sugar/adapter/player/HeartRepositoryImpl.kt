/*
 * Sends heart increments to a communication server by HTTP POST and reports the server's running
 * tallies back. store posts one count, parses the JSON reply with Moshi into a result, tells the
 * weakly held listener, and returns that result. debouncedStore adds counts to a pending total and
 * opens one delayed coroutine per window. When the delay ends, that coroutine calls
 * debouncedStoreExecute, which empties the total and sends it through store. The pending total and
 * the timer are shared state guarded by the instance lock through @Synchronized.
 */
package jp.jalronix.sugar.adapter.player

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.awaitResult
import com.karumi.weak.WeakReferenceDelegate
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.player.connection.HeartCommandImpl
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.player.heart.HeartRepository
import jp.jalronix.sugar.domain.player.heart.HeartRepositoryListener
import jp.jalronix.sugar.domain.player.heart.HeartRepositoryStoreResult
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.net.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import timber.log.Timber
import java.io.InputStream

internal class HeartRepositoryImpl(
    private val sessionId: SessionId,
    private val communicationServerLocation: String,
    private val moshi: Moshi,
    private val fuel: FuelManager = FuelManager.instance
) : HeartRepository {
    /**
     * Delay in seconds before a debounced batch is sent; the default 2.0 becomes delay(2000)
     * milliseconds.
     */
    override var debounceSecond = 2.0
    /**
     * The listener is held weakly, so once nothing else references it the listener reads null and
     * notification is skipped.
     */
    override var listener: HeartRepositoryListener? by WeakReferenceDelegate()

    override suspend fun store(incrementCount: Int): HeartRepositoryStoreResult {
        // A count of zero or less throws IllegalArgumentException before any request is built.
        require(incrementCount > 0)
        val url = "https://$communicationServerLocation/hearts/${sessionId.rawValue}"
        val adapter = moshi.adapter(HeartCommandImpl::class.java)
        val request = fuel.request(Method.POST, url, listOf("count" to incrementCount))
            .debugLog(Timber.tag(javaClass.simpleName))
        // Lets Fuel deserialize the reply either from a whole string or from a stream, both with
        // the same Moshi adapter.
        val deserializable = object : ResponseDeserializable<HeartCommandImpl> {
            override fun deserialize(content: String): HeartCommandImpl? =
                adapter.fromJson(content)

            override fun deserialize(inputStream: InputStream): HeartCommandImpl? =
                adapter.fromJson(inputStream.source().buffer())
        }
        // The network await runs on the IO dispatcher; a failure is rethrown to the caller, so the
        // listener hears only about successes.
        return withContext(Dispatchers.IO) {
            request.awaitResult(deserializable)
        }.fold(
            success = {
                HeartRepositoryStoreResultImpl(
                    incrementCount = incrementCount,
                    round = it.round,
                    roundCount = it.roundCount,
                    sum = it.sum
                ).also { result ->
                    listener?.heartRepository(this@HeartRepositoryImpl, result)
                }
            },
            failure = { throw it }
        )
    }

    /**
     * Non-null while a debounce window is open; while it is set, later calls only add to
     * nextSendValue.
     */
    private var nextSendTimer: Job? = null
    private var nextSendValue = 0
    @Synchronized
    override fun debouncedStore(
        incrementCount: Int,
        coroutineScope: CoroutineScope
    ) {
        // Example: calls with 1, 2 and 3 inside one window leave nextSendValue at 6 and lead to a
        // single store(6).
        nextSendValue += incrementCount
        nextSendTimer.also { job ->
            if (job != null) {
                return
            }
        }
        // Exceptions in this coroutine are only logged by the handler, not passed to the caller.
        nextSendTimer = coroutineScope.launch(
            context = Dispatchers.Default +
                    CoroutineUtil.onlyLoggingExceptionHandler("debouncedStore()")
        ) {
            delay((debounceSecond * 1000).toLong())
            // Skips the send if the timer job was cancelled during the delay.
            if (!isActive) {
                return@launch
            }

            // Because this method is synchronized, it waits for any debouncedStore call already in
            // progress before draining the total.
            debouncedStoreExecute(coroutineScope)
        }
    }

    @Synchronized
    private fun debouncedStoreExecute(coroutineScope: CoroutineScope) {
        // Reading and resetting under the lock means increments arriving after this point open a
        // new window and are neither lost nor sent twice.
        val sendValue = nextSendValue
        nextSendValue = 0
        // The cancelled job is the one running this call; the send below is launched in the outer
        // scope, so the cancel does not stop it.
        nextSendTimer?.cancel()
        nextSendTimer = null

        coroutineScope.launch(
            context = Dispatchers.IO +
                    CoroutineUtil.onlyLoggingExceptionHandler("debouncedStoreExecute()")
        ) {
            // A total of zero or less fails store's require check, and the handler only logs that
            // failure.
            store(incrementCount = sendValue)
        }
    }
}
