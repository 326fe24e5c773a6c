/*
 * Clears the signed-in state kept on the device. logout unregisters the device token, then wipes
 * auth, display state and purchase history, and last runs the cache cleaner. replace logs out
 * before storing the new auth and broadcasting the auth change. unregister withdraws on the server
 * before logging out.
 */
package jp.jalronix.sugar.application.front

import android.content.Context
import jp.jalronix.sugar.SugarApplicationBroadcastReceiver
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.domain.front.account.Authenticate
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.account.UnregistrationService
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryLocalRepository
import timber.log.Timber

class FrontServerLogoutService(
    private val context: Context,
    private val cacheCleaner: CacheCleaner,
    private val authenticateLocalRepository: AuthenticateLocalRepository,
    private val displayStateLocalRepository: DisplayStateLocalRepository,
    private val unregistrationService: UnregistrationService, // 退会
    private val deviceTokenUnRegisterer: DeviceTokenUnRegisterer,
    private val purchaseHistoryLocalRepository: PurchaseHistoryLocalRepository,
) {
    suspend fun replace(auth: Authenticate) {
        logout()
        authenticateLocalRepository.store(auth)

        SugarApplicationBroadcastReceiver.dispatchOnAuthChange(context)
    }

    suspend fun logout() {
        try {
            // A failure here is only logged, so the local cleanup still runs.
            deviceTokenUnRegisterer.unRegistration()
        } catch (e: Exception) {
            Timber.e(e, "logout() > deviceTokenUnRegisterer.unRegistration()")
        }
        authenticateLocalRepository.clear()
        // The splash-movie flag is read before clear and stored back afterwards, so it survives
        // logout while other display states are dropped.
        val displayState = displayStateLocalRepository.get(DisplayStates.completeSplashMovie)
        displayStateLocalRepository.clear()
        if (displayState != null) {
            displayStateLocalRepository.store(displayState)
        }
        purchaseHistoryLocalRepository.clear()

        cacheCleaner.execute()
    }

    suspend fun unregister() {
        // If this throws, logout is not reached and local data stays.
        unregistrationService.unregister()
        logout()
    }
}
