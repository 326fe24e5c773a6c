package jp.jalronix.sugar

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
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
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.github.kittinunf.fuel.core.FuelManager
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.front.CacheWarmer
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.android.ContextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.test.platform.app.InstrumentationRegistry
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import io.realm.kotlin.Realm
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubplay.PlayStore
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The action that Firebase starts an app's messaging service with. */
private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

/**
 * Runs the app under Robolectric the way Android would: the replacement server up, the Application that the
 * manifest names created by Robolectric, MainActivity launched from the launcher intent (or a deep link), and every
 * activity that the app starts afterwards created, resumed, stopped and destroyed in turn. Used by the start command
 * (SugarStart) and by the tests. As a phone has Play, Google Play's stand-in (stubs/play: [PlayStore]) stands behind the
 * app's billing; a test's own `AppDriver(playStore = false)` leaves it out, and Billing then finds no store.
 */
class AppDriver(playStore: Boolean = true) {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activities started for a result: the activity that asked (then on top) and the Intent it started. */
    private val resultsTo = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /**
     * Stands for the other apps on the device (a document picker, a browser): an intent that no activity of the app
     * handles is offered to each in turn, and the first result given goes back to the activity that asked for it.
     */
    val otherApps = mutableListOf<(Intent) -> Instrumentation.ActivityResult?>()

    /** Requests to other apps that no entry of [otherApps] answered, for [answerOtherApp]: who asked, and what. */
    private val otherAppRequests = mutableListOf<Pair<Activity, Intent>>()

    private val held = mutableSetOf<String>()

    /**
     * Who signs in at Facebook's login page when the app opens it in the browser (the replacement server's page, which
     * sends the browser on to the app with an access token); null: nobody signs in and the page stays open.
     */
    var facebookUser: String? = null

    /** The intents for held activities (see [hold]) that the app started, in order. */
    val heldIntents = mutableListOf<Intent>()

    /** Leaves the activities of [type] unstarted (a screen that other tests run): their intents go to [heldIntents]. */
    fun hold(type: Class<out Activity>): AppDriver {
        held += type.name
        return this
    }

    init {
        StubServer.start()
        // Android names the app's main process after its package (ApplicationInfo.processName); Robolectric leaves it
        // null on SDK 28+, and WorkManager then takes the app for a secondary process and runs no work.
        ApplicationProvider.getApplicationContext<SugarApplication>().applicationInfo.let {
            it.processName = it.processName ?: it.packageName
        }
        FuelManager.instance.client = AndroidHttpClient()
        // a phone that is used by touch: views that only take focus from keys don't take it here either
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // what Android grants at install, the manifest's normal permission (Robolectric grants none): the network
        shadowOf(ApplicationProvider.getApplicationContext<SugarApplication>()).grantPermissions(Manifest.permission.INTERNET)
        // frames come as the main looper's clock moves on (every 15 ms of it, as on a device), not at once: an
        // endless animation (a Lottie loop) would otherwise keep the looper drawing without end
        ShadowChoreographer.setPaused(true)
        if (playStore) PlayStore.install()
        // the Facebook SDK's login page and Graph API: the replacement server's (a setting, as for a test server)
        FacebookSdk.setFacebookDomain(StubServer.facebookDomain)
        otherApps += ::browse
    }

    /** The intents the app started that no activity of its own takes (share sheets, browsers…), oldest first. */
    val otherAppIntents = mutableListOf<Intent>()

    /** The activity on top: the last one started that isn't finishing. */
    val current: Activity
        get() = controllers.last { !it.get().isFinishing }.get()

    /** Recreates the activity on top as a configuration change (a rotation) does: its ViewModels stay. */
    fun recreate() {
        // the new one's window gets focus at once, before any frame: here, for that while, a frame (the first one
        // attaches its views) is drawn as soon as it is asked for, once the frame already asked for is drawn
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        controllers.last { !it.get().isFinishing }.recreate()
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Makes this run's account a registered one before launch, as the app's registration ends: the account (a new
     * temporary one) gets a profile named [name] (FRONT POST /2.0/myProfile), and the splash movie and the first-run
     * registration flow are recorded as done, so that the app opens on its tabs (and handles deep links).
     */
    fun register(name: String): AppDriver {
        val koin = GlobalContext.get()
        // the profile store ends by clearing the caches, which MainActivity makes ready when it starts
        koin.get<CacheCleaner>().initialize(koin.get<CacheWarmer>())
        val profile = koin.get<ProfileValueBuilder>().source(name, null as Uri?, false, null, null, null, null).build()
        runBlocking(Dispatchers.IO) { koin.get<ProfileRepository>().store(profile) }
        return skipRegistration()
    }

    /** Records the splash movie and the first-run registration flow as done before launch ([register] without a profile: a guest). */
    fun skipRegistration(): AppDriver {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        val displayStates = GlobalContext.get().get<DisplayStateLocalRepository>()
        listOf(DisplayStates.completeSplashMovie, DisplayStates.completeInitialRegistrationFlow).forEach {
            displayStates.store(DisplayStateImpl(it, ContextUtil(app).versionName))
        }
        return this
    }

    private var showingAnimations = false

    /**
     * Lets animations run as a device shows them, for screens whose job is an animation; call before opening them:
     * the windows count as visible (Robolectric otherwise marks them not visible, and Lottie holds its animations
     * until its view is visible).
     */
    fun showAnimations(): AppDriver {
        showingAnimations = true
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        return this
    }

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
     * passes. Returns whether [until] held; throws when the app crashed on a background thread.
     */
    fun settle(timeoutMs: Long = 5_000, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // a device draws the window again and again while anything on it moves; here a frame is asked for on each
            // step, so that layout requests deferred to "the next frame" are not left waiting
            controllers.lastOrNull()?.get()?.window?.decorView?.invalidate()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (System.getProperties().remove(SugarTestRunner.UNCAUGHT) as? Throwable)?.let {
                throw AssertionError("the app crashed: an exception on a background thread", it)
            }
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

    /** The phone's browser, for Facebook's login page: once [facebookUser] has signed in, it opens the app's redirect address. */
    private fun browse(intent: Intent): Instrumentation.ActivityResult? {
        val user = facebookUser
        if (intent.action != Intent.ACTION_VIEW || intent.data?.path?.endsWith("/dialog/oauth") != true || user == null) return null
        // the SDK escapes the domain's port (its Uri.Builder authority); the browser reads it as a port
        val address = intent.data!!.buildUpon().encodedAuthority(Uri.decode(intent.data!!.encodedAuthority)).appendQueryParameter("user", user)
        val page = URL(address.build().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        ApplicationProvider.getApplicationContext<SugarApplication>().startActivity(
            Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return null
    }

    private fun startPendingActivities() {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            // Robolectric keeps each start in two lists that grow together, the second with its request code (any
            // activity's shadow reads that one).
            val forResult = controllers.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivityForResult }
            val caller = controllers.lastOrNull { !it.get().isFinishing }?.get()
            start(intent, caller.takeIf { forResult?.intent === intent && forResult.requestCode >= 0 })
        }
    }

    /**
     * Answers, later, the latest request to another app that [matches] (e.g. the document picker's `OPEN_DOCUMENT`) as
     * that app would, handing [resultCode] and [data] to the activity that asked.
     */
    fun answerOtherApp(resultCode: Int, data: Intent?, matches: (Intent) -> Boolean) {
        val request = otherAppRequests.last { matches(it.second) }
        otherAppRequests.remove(request)
        shadowOf(request.first).receiveResult(request.second, resultCode, data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, resultTo: Activity? = null) {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        if (component == null || component.packageName != app.packageName) {
            otherAppIntents += intent
            val result = otherApps.firstNotNullOfOrNull { it(intent) }
            if (result == null) {
                println("(an intent for another app: $intent)")
                if (resultTo != null) otherAppRequests += resultTo to intent
            } else if (resultTo != null) {
                shadowOf(resultTo).receiveResult(intent, result.resultCode, result.resultData)
            }
            return
        }
        if (component.className in held) {
            heldIntents += intent
            return
        }
        // The activity on its way to the top (CLEAR_TOP with SINGLE_TOP) takes the intent itself; those above it end.
        val top = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val existing = controllers.lastOrNull { !it.get().isFinishing && it.get().componentName == component }
        if (intent.flags and top == top && existing != null) {
            controllers.dropWhile { it != existing }.drop(1).forEach { it.get().finish() }
            existing.newIntent(intent)
            return
        }
        // A new task in place of the old one (TaskStackBuilder): the old task's activities end.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
        controllers.lastOrNull { !it.get().isFinishing }?.pause()
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        // Started for a result, it knows who asked (getCallingActivity / getCallingPackage), as on Android.
        resultTo?.let {
            shadowOf(controller.get()).setCallingActivity(it.componentName)
            shadowOf(controller.get()).setCallingPackage(it.packageName)
        }
        controller.setup()
        // a device draws the window (attaching its views) on the first frame after it shows, before the work that
        // the activity started comes back; here that work would otherwise come within the same step of the clock
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        controllers.filter { it.get().isFinishing || it != controller }.forEach { if (it != controller) it.stop() }
        controllers += controller
        if (resultTo != null) resultsTo[controller.get()] = resultTo to intent
    }

    private fun finishFinishedActivities() {
        val finished = controllers.filter { it.get().isFinishing }
        finished.forEach {
            it.pause()
            // The result goes back to the activity that asked for it, as Android does before that one resumes.
            resultsTo.remove(it.get())?.let { (caller, intent) ->
                if (!caller.isDestroyed) {
                    shadowOf(caller).receiveResult(intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
                }
            }
            it.stop().destroy()
        }
        if (finished.isEmpty()) return
        controllers.removeAll(finished)
        // the one that comes back on top is resumed once, as on a device (not on every settle)
        controllers.lastOrNull()?.let { if (!it.get().isFinishing) it.resume() }
    }

    /** The dialog that shows, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Settles until a dialog shows whose texts include [text], and returns it. */
    fun awaitDialog(text: String, timeoutMs: Long = 10_000): Dialog {
        check(settle(timeoutMs) { dialog()?.let { text in texts(it.window!!.decorView) } == true }) {
            "expected a dialog with \"$text\", showing ${describe()}"
        }
        return dialog()!!
    }

    /** Clicks the button of the showing dialog whose text is [text]. */
    fun clickInDialog(text: String) {
        val button = buttons(awaitDialog(text).window!!.decorView).first { it.text.toString() == text }
        button.performClick()
        settle(200)
    }

    private fun buttons(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView && view.isClickable -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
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

    /** The texts of the visible TextViews (buttons too) and Compose texts under [view], in drawing order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        return when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewRootForTest -> composeNodes(view.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }.filter(String::isNotBlank) }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun composeNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::composeNodes)

    /** Clicks the Compose element that shows [text] under [view] (a screen's or dialog's window), as a tap would. */
    fun clickText(view: View, text: String) {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        var node: SemanticsNode? = roots(view).flatMap { composeNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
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
     * Ends the app's activities, its WorkManager, its Koin container and Glide (whose memory cache would outlive the
     * test), so that the next test's Application starts afresh, and empties the app's Realm: its configuration is built
     * once per Robolectric sandbox, so the next test would open the same file. WorkManager keeps its instance in static
     * fields, which outlive the Application in Robolectric's sandbox (on Android they end with the process); they are
     * cleared so that the next run initialises it on demand from its own SugarApplication.
     */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        // Compose's main-thread dispatcher outlives the test and posts a callback only while none is pending: one left
        // in the queue that Robolectric drops between tests would stop every later screen from composing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        WorkManagerImpl.getInstance()?.let { workManager ->
            workManager.cancelAllWork().result.get()
            workManager.workDatabase.close()
            listOf("sDelegatedInstance", "sDefaultInstance").forEach {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
        }
        GlobalContext.getOrNull()?.getOrNull<Realm>()?.writeBlocking { deleteAll() }
        stopKoin()
        Glide.tearDown()
        if (showingAnimations) System.clearProperty("robolectric.areWindowsMarkedVisible")
    }
}
