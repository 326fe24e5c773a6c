package jp.jalronix.sugar

import android.net.Uri
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app in Robolectric from the launcher intent, or with the deep link given
 * in the `sugar.start.uri` property, lets the splash run, prints the screen that shows and its texts, and saves a
 * screenshot to `sugar.start.screenshot` (default target/start/screen.png). With `sugar.start.user=<name>` the run's
 * account is first registered under that name (AppDriver.register), so the app opens on its tabs and follows deep
 * links. Not a test: its name keeps it out of `mvn test`; it runs with `mvn test -Dtest=SugarStart`.
 */
@RunWith(SugarTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SugarStart {
    @Test
    fun start() {
        val uri = System.getProperty("sugar.start.uri").orEmpty().takeIf { it.isNotBlank() }?.let(Uri::parse)
        val shot = File(System.getProperty("sugar.start.screenshot").orEmpty().ifBlank { "target/start/screen.png" })
        val user = System.getProperty("sugar.start.user").orEmpty().takeIf { it.isNotBlank() }
        val driver = AppDriver()
        try {
            user?.let(driver::register)
            driver.launch(uri)
            // the splash holds for a second at least, then plays its movie; give the next screen time to come
            // (MainActivity may already have handed on to another screen and finished)
            val first = runCatching { driver.current }.getOrNull()
            driver.settle(15_000) {
                val now = runCatching { driver.current }.getOrNull()
                now != null && (now !== first || now.findViewById<View>(R.id.bottomNavigation) != null)
            }
            driver.settle(2_000)
            println("== showing: " + driver.describe())
            driver.screenshot(shot)
            println("== screenshot: ${shot.absolutePath}")
        } finally {
            driver.close()
        }
    }
}
