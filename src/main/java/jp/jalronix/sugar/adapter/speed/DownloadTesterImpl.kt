/*
 * Measures download speed by timing a single GET of the server's test download path and returning
 * bits per millisecond, based on the response's content length.
 */
package jp.jalronix.sugar.adapter.speed

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.awaitResponse
import com.github.kittinunf.fuel.core.deserializers.ByteArrayDeserializer
import jp.jalronix.sugar.domain.speed.DownloadTester
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadTesterImpl(
  private val serverLocation: String,
  private val dispatcher: CoroutineDispatcher
) : DownloadTester {

  override suspend fun test(): Int = withContext(dispatcher) {
    // The clock starts before the request is built, so the measured time covers request setup as
    // well as the full transfer.
    val s = System.currentTimeMillis()
    val request = FuelManager.instance.request(
      method = Method.GET,
      path = "$serverLocation/test/download"
    )
    val (_, res) = withContext(Dispatchers.IO) {
      request.awaitResponse(ByteArrayDeserializer())
    }
    val len = res.contentLength
    // For example, 125000 bytes in 100 ms gives 8 * 125000 / 100 = 10000 bits per millisecond.
    val diff = System.currentTimeMillis() - s
    Timber.d("contentLength = $len, diff = $diff, ${len / diff}")
    // bytes per millisecond -> bits per millisecond
    (8 * len / diff).toInt()
  }

}
