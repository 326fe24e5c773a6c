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
import com.bumptech.glide.Glide
import io.realm.kotlin.Realm
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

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
        // frames come as the main looper's clock moves on (every 15 ms of it, as on a device), not at once: an
        // endless animation (a Lottie loop) would otherwise keep the looper drawing without end
        ShadowChoreographer.setPaused(true)
    }

    /** The intents the app started for other apps (a browser, a share target), in order. */
    val otherAppIntents = mutableListOf<Intent>()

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
            otherAppIntents += intent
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
        if (finished.isEmpty()) return
        finished.forEach { it.pause().stop().destroy() }
        controllers.removeAll(finished)
        // the one that comes back on top is resumed once, as on a device (not on every settle)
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
     * Ends the app's activities, its Koin container, its Realm files and Glide (whose memory cache would outlive the
     * test), so that the next test's Application starts afresh, as a new install would.
     */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        // the app's Realm configuration is built once per class loader (Modules.realmBuilder), in the first test's
        // files directory: its files are deleted, so the next test starts with none, as a new install would
        GlobalContext.getOrNull()?.let { koin ->
            runCatching { koin.get<Realm>().let { it.close(); Realm.deleteRealm(it.configuration) } }
        }
        stopKoin()
        Glide.tearDown()
    }
}
