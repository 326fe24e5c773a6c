package jp.jalronix.sugar.infrastructure.notification

import android.content.Context
import android.content.Intent
import android.provider.Settings

object NotificationUtil {
    /**
     * Opens the system screen of this app's notification settings.
     */
    fun openApplicationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
