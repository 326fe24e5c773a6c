/*
 * Defines a camera and microphone permission contract, with factories that pick an activity-backed
 * or fragment-backed implementation. Implementations supply the context, the rationale check, the
 * launch and prepare; the default methods build on these. navigateSystemConfigIfNeed first records
 * the current grant state as an analytics user profile. Only when the permission is denied and the
 * system would not show its own prompt does it show a dialog whose positive button opens this
 * app's system settings page.
 */
package jp.jalronix.sugar.viewSupport.device

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics

interface DevicePermissionRequester {

    /**
     * Pairs each Android permission string with the string resource used as its name in the
     * settings dialog message.
     */
    enum class Permission(
        val code: String,
        @StringRes val labelResId: Int
    ) {
        CAMERA(
            code = Manifest.permission.CAMERA,
            labelResId = R.string.devicePermission_permissionType_camera
        ),
        MIC(
            code = Manifest.permission.RECORD_AUDIO,
            labelResId = R.string.devicePermission_permissionType_mic
        )
    }

    val context: Context
    val crossServiceAnalytics: CrossServiceAnalytics
    var screenName: String

    companion object {
        /**
         * Both overloads return the concrete type, and callers must still call prepare() on it
         * before requesting.
         */
        fun build(
            activity: AppCompatActivity,
            crossServiceAnalytics: CrossServiceAnalytics,
            screenName: String
        ): ActivityDevicePermissionRequester {
            return ActivityDevicePermissionRequester(
                activity,
                crossServiceAnalytics,
                screenName
            )
        }

        fun build(
            fragment: Fragment,
            crossServiceAnalytics: CrossServiceAnalytics,
            screenName: String
        ): FragmentDevicePermissionRequester {
            return FragmentDevicePermissionRequester(
                fragment,
                crossServiceAnalytics,
                screenName
            )
        }
    }

    fun shouldShowRequestPermissionRationale(permission: String): Boolean

    fun requestPermission(permission: String, onComplete: (Boolean) -> Unit)

    fun prepare()

    fun requestCameraPermission(onComplete: (Boolean) -> Unit) {
        // Passes the raw permission string straight to the implementation's launcher, so prepare()
        // must already have run.
        requestPermission(Manifest.permission.CAMERA, onComplete)
    }

    fun requestMicPermission(onComplete: (Boolean) -> Unit) {
        requestPermission(Manifest.permission.RECORD_AUDIO, onComplete)
    }


    fun navigateSystemConfigIfNeed(permission: Permission) {
        sendAnalytics(permission)
        // Analytics is sent before this check, so the profile is updated even when no dialog is
        // shown.
        if(context.checkSelfPermission(permission.code) == PackageManager.PERMISSION_GRANTED) {
            // 許諾されている場合はアラートを出さない
            return
        }
        // A true result means the permission is denied but the system can still explain and
        // re-prompt, so the dialog is skipped. Android returns false both after a permanent denial
        // and for a permission never requested yet, and both of these cases reach the dialog.
        if (shouldShowRequestPermissionRationale(permission.code)) {
            // 許諾のダイアログが表示される場合はスルー
            return
        }

        AlertDialog.Builder(context).apply {
            setTitle(R.string.devicePermission_failedToChangeAlert_android_title)
            // The format receives the permission's label. For example, MIC inserts the text of
            // devicePermission_permissionType_mic.
            setMessage(
                this@DevicePermissionRequester.context.getString(
                    R.string.devicePermission_failedToChangeAlert_android_messageFormat,
                    this@DevicePermissionRequester.context.getString(permission.labelResId)
                )
            )
            // Opens the app details settings screen for this package, where the user can grant the
            // permission by hand.
            setPositiveButton(R.string.devicePermission_failedToChangeAlert_android_goToSettingButton) { _, _ ->
                val applicationDetailsSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + this@DevicePermissionRequester.context.packageName)
                )
                // Starting an activity from a context that is not an Activity throws without this
                // flag, so it keeps the call working for any context.
                applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@DevicePermissionRequester.context.startActivity(applicationDetailsSettingsIntent)
            }
            // Cancel only dismisses the dialog.
            setNegativeButton(R.string.common_cancel, { dialog, which ->
                // Do nothing
            })
            show()
        }
    }

    /**
     * Maps CAMERA to the videoAuthorization key and MIC to audioAuthorization, setting ON when
     * granted and OFF otherwise. For example, a denied microphone sets audioAuthorization to OFF.
     */
    private fun sendAnalytics(permission: Permission) {
        if (context.checkSelfPermission(permission.code) == PackageManager.PERMISSION_GRANTED) {
            when (permission) {
                Permission.CAMERA -> {
                    crossServiceAnalytics.setUserProfile(
                        key = "videoAuthorization",
                        value = "ON"
                    )
                }
                Permission.MIC -> {
                    crossServiceAnalytics.setUserProfile(
                        key = "audioAuthorization",
                        value = "ON"
                    )
                }
            }
        } else {
            when (permission) {
                Permission.CAMERA -> {
                    crossServiceAnalytics.setUserProfile(
                        key = "videoAuthorization",
                        value = "OFF"
                    )
                }
                Permission.MIC -> {
                    crossServiceAnalytics.setUserProfile(
                        key = "audioAuthorization",
                        value = "OFF"
                    )
                }
            }
        }
    }
}
