/*
 * Measures ping latency to a host, preferring to route the pings over the active Wi‑Fi network.
 * test switches to the injected dispatcher, looks up that network, runs PeriodicPing, and pairs
 * its latency list with whether a Wi‑Fi network was found.
 */
package jp.jalronix.sugar.adapter.speed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import jp.jalronix.sugar.domain.speed.PingTester
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PingTesterImpl(
    private val applicationContext: Context,
    private val host: String,
    private val dispatcher: CoroutineDispatcher
) : PingTester {
    override suspend fun test(): Pair<List<Long>, Boolean> =
        withContext(dispatcher) {
            val network = getWifiNetwork()
            // The ping still runs with a null network when no Wi‑Fi is found, and the Boolean lets
            // callers tell the two cases apart.
            pingTest(network) to (network != null)
        }

    // The ping count is left at PeriodicPing's default.
    private suspend fun pingTest(network: Network?) =
        PeriodicPing(host, intervalMillis = 100, timeoutMillis = 50, network = network).start()

    private fun getWifiNetwork(): Network? {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
        // Only an active network with both Wi‑Fi transport and internet capability counts, so an
        // active cellular network yields null.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        ) {
            return network
        }
        return null
    }
}
