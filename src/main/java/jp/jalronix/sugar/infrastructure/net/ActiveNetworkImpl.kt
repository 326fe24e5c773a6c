/*
 * Answers connectivity questions from the ConnectivityManager's active network and its
 * capabilities. Both methods repeat the same lookup and return false when the service, the active
 * network or its capabilities are missing.
 */
package jp.jalronix.sugar.infrastructure.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * ネットワーク接続状況の判定をする
 *
 * @param context
 */
class ActiveNetworkImpl(private val context: Context) : ActiveNetwork {

    override fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return false
        // Only cellular and Wi-Fi transports count, so an active network on another transport such
        // as Ethernet reports not connected.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            else -> false
        }
    }

    override fun isWifi(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return false
        // This checks the transport type only, not whether the network has validated internet
        // access.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
