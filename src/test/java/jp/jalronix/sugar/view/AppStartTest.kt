/*
 * Launches the app with no registered user and passes once WelcomeActivity becomes the current
 * screen, after the splash has played.
 */
package jp.jalronix.sugar.view

import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.view.registration.WelcomeActivity
import org.junit.After
import org.junit.Test
import jp.jalronix.sugar.SugarTestRunner
import org.junit.runner.RunWith


@RunWith(SugarTestRunner::class)
class AppStartTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun firstLaunchPlaysTheSplashThenWelcomes() {
        driver.launch()
        driver.awaitScreen(WelcomeActivity::class.java)
    }
}
