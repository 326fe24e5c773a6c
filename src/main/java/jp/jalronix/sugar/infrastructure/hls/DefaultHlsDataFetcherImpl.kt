/*
 * Downloads a URL's body as bytes with a Fuel GET request and logs it under a Timber tag named
 * after this class. A failed result is rethrown as its FuelError, so callers receive only the
 * successful bytes.
 */
package jp.jalronix.sugar.infrastructure.hls

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitByteArrayResult
import com.github.kittinunf.result.Result

import jp.jalronix.sugar.infrastructure.net.debugLog

import timber.log.Timber

class DefaultHlsDataFetcherImpl(
    private val fuel: FuelManager = FuelManager.instance
) : HlsDataFetcher {
    /**
     * The default FuelManager.instance is shared across the app, so any base settings configured
     * on it also apply to these requests.
     */
    @Throws(FuelError::class)
    override suspend fun fetchData(url: String): ByteArray =
        when (val result = fuel.request(Method.GET, url).debugLog(tree = Timber.tag(this::class.java.simpleName))
            .awaitByteArrayResult()) {
            is Result.Success -> result.value
            is Result.Failure -> throw result.error
        }
}
