/*
 * Wraps the Android notification-permission request for one ComponentActivity and keeps a "first
 * time asked" flag in the default shared preferences. executeRequestPermission suspends the caller
 * and stores its continuation, then starts the launcher that was registered when this object was
 * built. The launcher's result callback resumes that continuation with the grant result. AndroidX
 * only allows registration before the activity is started, so the object must be built during
 * activity creation.
 */
package jp.jalronix.sugar.adapter.front

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The lint suppression covers the use of POST_NOTIFICATIONS, a constant that only exists from API
 * level 33.
 */
@SuppressLint("InlinedApi")
class NotificationPermissionRequesterImpl(
    private val activity: ComponentActivity,
): NotificationPermissionRequester {

    private val preferenceKey: String = "NotificationPermissionRequester_markAsFirstTimeAsked"
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(activity)
    }

    /** true -> granted, false -> not granted */
    private var continuation: Continuation<Boolean>? = null

    /**
     * The callback resumes whichever continuation was stored most recently; if none was stored,
     * the result is dropped.
     */
    private var requestPermission: ActivityResultLauncher<String>? = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { boolean ->
        continuation?.let{ it.resume(boolean) }
    }
    /**
     * Only one pending request is tracked, so a second call replaces the stored continuation.
     */
    override suspend fun executeRequestPermission(): Boolean = suspendCoroutine {
        continuation = it
        requestPermission?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * apply() updates the in-memory preferences at once, so firstTimeAsked reads true right away,
     * and it writes to disk in the background.
     */
    override fun markAsFirstTimeAsked() {
        val editor = sp.edit()
        editor.putBoolean(preferenceKey, true)
        editor.apply()
    }

    /**
     * Reads false until markAsFirstTimeAsked has run at least once.
     */
    override val firstTimeAsked: Boolean get() {
        return sp.getBoolean(preferenceKey, false)
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    override fun checkSelfPermission(): Int {
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun shouldShowRequestPermissionRationale(): Boolean {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    }
}
