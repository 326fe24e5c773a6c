/*
 * Fragment-backed counterpart of the activity requester. prepare() registers a permission launcher
 * on the fragment, requestPermission stores the latest callback and launches, and the result goes
 * to that stored callback.
 */
package jp.jalronix.sugar.viewSupport.device

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics

class FragmentDevicePermissionRequester(
    private val fragment: Fragment,
    override val crossServiceAnalytics: CrossServiceAnalytics,
    override var screenName: String
): DevicePermissionRequester {

    private var requestPermission: ActivityResultLauncher<String>? = null
    private var onComplete: ((Boolean) -> Unit)? = null

    /**
     * Throws while the fragment is not attached, so navigateSystemConfigIfNeed and other context
     * users must run between attach and detach.
     */
    override val context: Context
        get() = this.fragment.context ?: throw IllegalStateException("context not found")

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return fragment.shouldShowRequestPermissionRationale(permission)
    }

    override fun requestPermission(permission: String, onComplete: (Boolean) -> Unit) {
        // Fails until prepare() has registered the launcher.
        val requestPermission = this.requestPermission ?: throw Exception("prepare()を呼んでください")
        // Overwrites any earlier pending callback, which is then never invoked.
        this.onComplete = onComplete
        requestPermission.launch(permission)
    }

    override fun prepare() {
        // AndroidX rejects registration once the fragment's lifecycle has reached STARTED, so call
        // prepare() during early setup such as onCreate.
        requestPermission = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onComplete?.invoke(result)
        }
    }
}
