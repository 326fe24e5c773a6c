package jp.jalronix.sugar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.front.CacheWarmer
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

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
    }

    /** The activity on top: the last one started that isn't finishing. */
    val current: Activity
        get() = controllers.last { !it.get().isFinishing }.get()

    /**
     * Before [launch]: makes this run's account a member, as the registration screens would, through the app's own
     * calls (the temporary account gets a profile), and [skipRegistration]. Returns the user id.
     */
    fun signUp(name: String = "テストユーザー", birthday: YearMonthDay? = YearMonthDay(1990, 1, 1)): String {
        val koin = GlobalContext.get()
        val profiles = koin.get<ProfileRepository>()
        // storing a profile clears the caches, which needs the warmer that MainActivity hands over at its start
        koin.get<CacheCleaner>().initialize(koin.get<CacheWarmer>())
        val id = runBlocking {
            profiles.store(koin.get<ProfileValueBuilder>().source(name, null as Uri?, false, birthday, null, null, null).build())
            profiles.getMyself().profile.id.rawValue
        }
        skipRegistration()
        return id
    }

    /** Before [launch]: the splash movie and the first registration flow count as done (a guest, if no [signUp]). */
    fun skipRegistration() {
        val displayStates = GlobalContext.get().get<DisplayStateLocalRepository>()
        displayStates.store(DisplayStateImpl(DisplayStates.completeSplashMovie, "3.4.0"))
        displayStates.store(DisplayStateImpl(DisplayStates.completeInitialRegistrationFlow, "3.4.0"))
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

    /** Ends the app's activities and its Koin container, so that the next test's Application starts afresh. */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        stopKoin()
    }
}
