package jp.jalronix.sugar.view

import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.view.registration.WelcomeActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
