package jp.jalronix.sugar.view.maintenance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.SugarTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SugarTestRunner::class)
class CanNotContinueTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Remote config as the app will see it: Firebase's in-app defaults hold [values] (the library's setDefaultsAsync),
     * and the library answers fetches with the values it has, as it does while its server has told it to back off
     * (a throttled fetch; here the library reaches no server, and an unanswered fetch leaves the app on its own
     * defaults). The back-off is recorded where the library keeps it.
     */
    private fun remoteConfig(values: Map<String, Any>) {
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        check(driver.settle { defaults.isComplete })
        val app = FirebaseApp.getInstance()
        app.applicationContext.getSharedPreferences("frc_${app.options.applicationId}_firebase_settings", Context.MODE_PRIVATE).edit()
            .putInt("num_failed_fetches", 1)
            .putLong("backoff_end_time_in_millis", System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
            .commit()
    }

    @Test
    fun forcedUpdateOfThisVersionSendsTheUserToTheStore() {
        remoteConfig(mapOf("dev_force_version_up_target_android" to "3.3.0, 3.4.0"))
        driver.register("Sora").launch()
        val screen = driver.awaitScreen(CanNotContinueActivity::class.java, 15_000)
        val dialog = driver.awaitDialog("新しいバージョンのアプリが公開されています。アップデートしてからご利用ください。") as AlertDialog

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(500)
        assertEquals(Intent.ACTION_VIEW, driver.otherAppIntents.last().action)
        assertEquals("market://details?id=jp.jalronix.sugar", driver.otherAppIntents.last().dataString)
        assertTrue(screen.isFinishing)
    }

    /** Maintenance shows the notice that remote config words (Japanese), and its button ends the app's screen. */
    @Test
    fun maintenanceShowsTheNoticeFromRemoteConfig() {
        remoteConfig(mapOf(
            "dev_is_maintenance_android" to true,
            "dev_maintenance_android" to """{"en": {"title": "Maintenance", "message": "Back at 6:00.", "buttonTitle": "OK"},
                "ja": {"title": "メンテナンス中", "message": "6:00に再開します。", "buttonTitle": "閉じる"}}""",
        ))
        driver.register("Sora").launch()
        val screen = driver.awaitScreen(CanNotContinueActivity::class.java, 15_000)
        val dialog = driver.awaitDialog("6:00に再開します。") as AlertDialog
        assertEquals("閉じる", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(500)
        assertTrue(screen.isFinishing)
        assertTrue(driver.otherAppIntents.isEmpty())
    }
}
