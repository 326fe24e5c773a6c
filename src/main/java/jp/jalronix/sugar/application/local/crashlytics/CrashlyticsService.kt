/*
 * Sends diagnostics to Firebase Crashlytics: an error message tagged with the current
 * connectivity, and the stored account's id as the user id.
 */
package jp.jalronix.sugar.application.local.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.infrastructure.net.ActiveNetwork

class CrashlyticsService(
    private val activeNetwork: ActiveNetwork,
    private val authenticateLocalRepository: AuthenticateLocalRepository
) {

    fun recordErrorWithConnectionState(throwable: Throwable) {

        val keys = mapOf(
            Pair("connection state", activeNetwork.isConnected())
        )

        // This writes a log line such as "timeout {connection state=false}", built from the
        // message and the map's string form, instead of recording the throwable itself.
        FirebaseCrashlytics.getInstance().log("${throwable.message} $keys")
    }

    fun applyCurrentAuthenticate() {
        // When no authentication is stored, the user id is left as it was.
        authenticateLocalRepository.get()?.let {
            FirebaseCrashlytics.getInstance().setUserId(it.id.rawValue)
        }
    }
}
