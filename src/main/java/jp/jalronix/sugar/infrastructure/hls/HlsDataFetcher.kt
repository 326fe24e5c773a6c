/*
 * Abstracts downloading a URL's bytes, so HlsStatusChecker can run with a fetcher other than the
 * HTTP default.
 */
package jp.jalronix.sugar.infrastructure.hls

import com.github.kittinunf.fuel.core.FuelError

import java.io.IOException

interface HlsDataFetcher {
    @Throws(IOException::class, FuelError::class)
    suspend fun fetchData(url: String): ByteArray
}
