/*
 * Reports whether the device can host self-managed calls, which needs Android 8.0 (O) or later and
 * an available TelecomManager system service.
 */
package jp.jalronix.sugar.infrastructure.android

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager

object TelecomSupportCapability {
    private fun isTelecomFrameworkEnable(context: Context): Boolean {
        val telecomManager = context.getSystemService(TelecomManager::class.java)
        return (telecomManager != null)
    }

    fun supportSelfManagedCall(context: Context): Boolean {
        // The version check is evaluated first, so on older releases the service lookup never
        // runs.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && isTelecomFrameworkEnable(context))
    }
}
