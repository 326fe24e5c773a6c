/*
 * Launches Android runtime permission requests from an AppCompatActivity and passes the granted
 * flag to the caller's callback. prepare() registers the launcher, requestPermission stores the
 * callback and launches, and the registered lambda forwards the result to whichever callback was
 * stored last.
 */
package jp.jalronix.sugar.viewSupport.device

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics

class ActivityDevicePermissionRequester(
    private val activity: AppCompatActivity,
    override val crossServiceAnalytics: CrossServiceAnalytics,
    override var screenName: String
): DevicePermissionRequester {

    /**
     * Null until prepare() runs, and requestPermission throws while it is null.
     */
    private var requestPermission: ActivityResultLauncher<String>? = null
    private var onComplete: ((Boolean) -> Unit)? = null

    override val context: Context
        get() = activity

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return activity.shouldShowRequestPermissionRationale(permission)
    }

    override fun requestPermission(permission: String, onComplete: (Boolean) -> Unit) {
        val requestPermission = this.requestPermission ?: throw Exception("prepare()を呼んでください")
        // Only one pending callback is kept, so a second request made before the first result
        // replaces it, and the first caller is never called back.
        this.onComplete = onComplete
        requestPermission.launch(permission)
    }

    override fun prepare() {
        // AndroidX rejects registration once the activity's lifecycle has reached STARTED, so
        // prepare() belongs in early setup such as onCreate.
        requestPermission = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onComplete?.invoke(result)
        }
    }
}
