package jp.jalronix.sugar

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.telecom.Connection
import android.telecom.TelecomManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** The action that Firebase starts an app's messaging service with. */
private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

/**
 * Runs the app under Robolectric the way Android would: the replacement server up, the Application that the
 * manifest names created by Robolectric, MainActivity launched from the launcher intent (or a deep link), and every
 * activity that the app starts afterwards created, resumed, stopped and destroyed in turn. Used by the start command
 * (SugarStart) and by the tests.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        StubServer.start()
        // Android names the app's main process after its package (ApplicationInfo.processName); Robolectric leaves it
        // null on SDK 28+, and WorkManager then takes the app for a secondary process and runs no work.
        ApplicationProvider.getApplicationContext<SugarApplication>().applicationInfo.let {
            it.processName = it.processName ?: it.packageName
        }
    }

    /** The activity on top: the last one started that isn't finishing. */
    val current: Activity
        get() = controllers.last { !it.get().isFinishing }.get()

    /** Launches MainActivity from the launcher, or with a VIEW intent for [deepLink]. */
    fun launch(deepLink: Uri? = null): AppDriver {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        val intent = if (deepLink == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, deepLink).setPackage(app.packageName)
        }
        start(intent)
        return this
    }

    /** Starts a screen from its own intent, as the screen that opens it in the app does. */
    fun open(intent: Intent): AppDriver {
        start(intent)
        return this
    }

    /**
     * Lets the app run: the main looper's clock advances while background threads (network, players) work in
     * real time, started activities come up and finished ones go, until [until] holds or [timeoutMs] (real time)
     * passes. Returns whether [until] held.
     */
    fun settle(timeoutMs: Long = 5_000, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            startPendingActivities()
            finishFinishedActivities()
            if (until()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Settles until an activity of [type] is on top, and returns it. */
    fun <T : Activity> awaitScreen(type: Class<T>, timeoutMs: Long = 10_000): T {
        check(settle(timeoutMs) { controllers.any { !it.get().isFinishing } && type.isInstance(current) }) {
            "expected ${type.simpleName}, showing ${describe()}"
        }
        return type.cast(current)!!
    }

    /**
     * Hands a push message with [data] to the app's messaging service (the one its manifest names for
     * MESSAGING_EVENT), as Firebase does when one arrives.
     */
    fun push(data: Map<String, String>) {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        val info = app.packageManager.queryIntentServices(Intent(MESSAGING_EVENT).setPackage(app.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.serviceInfo.name) as Class<FirebaseMessagingService>
        val controller = Robolectric.buildService(type).create()
        controller.get().onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
        controller.destroy()
    }

    /** The notifications that the app shows. */
    val notifications: List<Notification>
        get() = shadowOf(ApplicationProvider.getApplicationContext<SugarApplication>().getSystemService(NotificationManager::class.java))
            .allNotifications

    /**
     * Lets Telecom take the app's last incoming call: the app's ConnectionService makes the connection and, unless it
     * refused the call, the call rings with the app's own incoming-call UI (which Robolectric's Telecom doesn't show).
     */
    fun takeIncomingCall(): Connection {
        val telecom = shadowOf(ApplicationProvider.getApplicationContext<SugarApplication>().getSystemService(TelecomManager::class.java))
        val connection = checkNotNull(telecom.allowIncomingCall(telecom.lastIncomingCall)) { "the app made no connection" }
        if (connection.state != Connection.STATE_DISCONNECTED) connection.onShowIncomingCallUi()
        return connection
    }

    /** Runs a job that the app scheduled, as JobScheduler does once its conditions hold. */
    fun runJob(job: JobInfo) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(job.service.className) as Class<JobService>
        val controller = Robolectric.buildService(type).create()
        controller.get().onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0,
            false, false, false, null, null, null))
        controller.destroy()
    }

    /** Answers the permission request of the screen on top, as the user does in the system's dialog. */
    fun answerPermissionRequest(grant: Boolean) {
        val activity = current
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "no permission request" }
        if (grant) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    private fun startPendingActivities() {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            start(intent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        if (component == null || component.packageName != app.packageName) {
            println("(an intent for another app: $intent)")
            return
        }
        controllers.lastOrNull { !it.get().isFinishing }?.pause()
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.filter { it.get().isFinishing || it != controller }.forEach { if (it != controller) it.stop() }
        controllers += controller
    }

    private fun finishFinishedActivities() {
        val finished = controllers.filter { it.get().isFinishing }
        // the screen below comes back only when one above has gone (resuming it on every turn would run its onResume
        // again and again)
        if (finished.isEmpty()) return
        finished.forEach { it.pause().stop().destroy() }
        controllers.removeAll(finished)
        controllers.lastOrNull()?.let { if (!it.get().isFinishing) it.resume() }
    }

    /** The screen on top, its fragments and open dialog, and the texts that show. */
    fun describe(): String = buildString {
        if (controllers.none { !it.get().isFinishing }) return "no activity"
        val activity = current
        append(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            val fragments = visibleFragments(activity.supportFragmentManager).map { it.javaClass.simpleName }
            if (fragments.isNotEmpty()) append(" ").append(fragments)
        }
        append("\n  texts: ").append(texts(activity.window.decorView))
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            append("\n  dialog: ").append(texts(dialog.window!!.decorView))
        }
    }

    private fun visibleFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + visibleFragments(it.childFragmentManager) }

    /** The texts of the visible TextViews (buttons too) under [view], in drawing order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        return when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /** Draws the top window into a PNG file. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Ends the app's activities, its Koin container and its WorkManager, so that the next test's Application starts
     * afresh. WorkManager keeps its instance in static fields, which outlive the Application in Robolectric's sandbox
     * (on Android they end with the process); they are cleared so that the next run initialises it on demand from its
     * own SugarApplication.
     */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        WorkManagerImpl.getInstance()?.let { workManager ->
            workManager.cancelAllWork().result.get()
            workManager.workDatabase.close()
            listOf("sDelegatedInstance", "sDefaultInstance").forEach {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
        }
        stopKoin()
    }
}
