/*
 * Walks the support menu and its sub-screens with AppDriver. It checks the entries and what each
 * one opens, the licence screens, the log upload consent switch, and the debug entry that clears
 * display states. tap finds an entry by label in the top screen's ListView, clicks it and settles;
 * back presses back and settles. Steps therefore always act on whatever screen is current, in
 * order. Intents handed to other apps are read back from driver.otherAppIntents, and web pages
 * from the shadow WebView's last loaded URL.
 */
package jp.jalronix.sugar.view.support

import android.content.Intent
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.local.DatadogLogPreference
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.debug.EnvironmentSelectActivity
import com.datadog.android.privacy.TrackingConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

@RunWith(SugarTestRunner::class)
class SupportMenuTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()

    @After
    fun close() = driver.close()

    /** A registered user on the tabs, then the support menu as My page opens it. */
    private fun openSupportMenu(): SupportMenuActivity {
        // Registers and waits for the main screen first, so the menu opens over a registered
        // user's tabs.
        driver.register("Mio").launch()
        driver.awaitScreen(MainActivity::class.java)
        driver.open(SupportMenuActivity.create(app))
        return driver.awaitScreen(SupportMenuActivity::class.java)
    }

    /**
     * Labels are the adapter items' toString values, read by position from 0 to count − 1.
     */
    private fun ListView.labels() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    /** Taps the entry labelled [label] on the list of the screen on top, and lets the app run. */
    private fun tap(label: String) {
        val list = driver.current.findViewById<ListView>(R.id.listView)
        // indexOf gives −1 for a missing label. The assertion then reports every label present.
        val position = list.labels().indexOf(label)
        assertTrue("no entry $label in ${list.labels()}", position >= 0)
        // performItemClick runs the list's item click listener for the row at that position.
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        // The 1.2 s settle gives the next screen or intent time to appear before the caller checks
        // it.
        driver.settle(1_200)
    }

    private fun back() {
        driver.current.onBackPressed()
        driver.settle(500)
    }

    @Test
    fun eachEntryOpensItsPage() {
        val menu = openSupportMenu()
        val list = menu.findViewById<ListView>(R.id.listView)
        // the default environment (dev) is selectable and has debugging on: both extra blocks follow the entries
        assertEquals(listOf("ヘルプ", "お問い合わせ", "ログの送信", "利用規約", "プライバシーポリシー", "特定商取引法に基づく表記",
            "資金決済法に基づく表示", "運営会社", "ライセンス", "【デバッグ】環境選択"), list.labels().take(10))
        assertTrue(list.labels().contains("【デバッグ】表示状態クリア"))

        tap("ヘルプ")
        assertEquals(Intent.ACTION_VIEW, driver.otherAppIntents.last().action)
        assertEquals("https://support.example/hc/ja", driver.otherAppIntents.last().dataString)

        tap("お問い合わせ")
        // The contact entry wraps its mail intent in EXTRA_INTENT, so the mail intent is unpacked
        // from it.
        val mail = driver.otherAppIntents.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("support@helpdesk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val userId = GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue
        // The body must carry the signed-in user's id on its own line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ユーザーID: $userId\n"))

        tap("ログの送信")
        driver.awaitScreen(LogUploadSettingActivity::class.java)
        back()

        // Each legal label maps to the page name that fills the URL pattern checked below.
        val pages = mapOf("利用規約" to "terms", "プライバシーポリシー" to "privacy", "特定商取引法に基づく表記" to "actOnSettlement",
            "資金決済法に基づく表示" to "fundsSettlement", "運営会社" to "about")
        for ((label, page) in pages) {
            tap(label)
            val screen = driver.awaitScreen(StaticWebViewActivity::class.java)
            val web = screen.findViewById<WebView>(R.id.webView)
            assertEquals("https://resources.static-pages.example/terms/android/${page}_JP.html", shadowOf(web).lastLoadedUrl)
            // The toolbar title must repeat the tapped label.
            assertEquals(label, screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
            back()
        }

        tap("ライセンス")
        driver.awaitScreen(LicensesMenuActivity::class.java)
        back()
        tap("【デバッグ】環境選択")
        driver.awaitScreen(EnvironmentSelectActivity::class.java)
    }

    /** The ringtone's licence is a text asset shown in the text screen; the other entry lists the libraries. */
    @Test
    fun licencesShowTheRingtoneLicenceText() {
        // The licence menu is opened directly, with no registered user.
        driver.open(LicensesMenuActivity.create(app))
        driver.awaitScreen(LicensesMenuActivity::class.java)
        tap("着信音のライセンス")
        val text = driver.awaitScreen(StaticTextActivity::class.java)
        // The asset text may be filled in later, so the test waits for a non-empty view before
        // reading it.
        assertTrue(driver.settle { text.findViewById<TextView>(R.id.termsText).text.isNotEmpty() })
        val shown = text.findViewById<TextView>(R.id.termsText).text.toString()
        assertTrue(shown, shown.startsWith("着信音「dingaling」(dingaling.wav)\n\nこの着信音は"))
        back()
        tap("オープンソースライセンス")
        driver.awaitScreen(OssLicensesMenuActivity::class.java)
    }

    /** The switch stores the Datadog consent and shows the stored one when the screen opens again. */
    @Test
    fun logUploadChoiceIsKept() {
        driver.open(LogUploadSettingActivity.create(app))
        val first = driver.awaitScreen(LogUploadSettingActivity::class.java)
        val switch = first.findViewById<SwitchCompat>(R.id.logUploadSettingSwitch)
        // The switch starts unchecked, with no consent stored yet.
        assertFalse(switch.isChecked)
        switch.performClick()
        // The click stores consent at once. A fresh DatadogLogPreference reads it back.
        assertEquals(TrackingConsent.GRANTED, DatadogLogPreference(app).getTrackingConsent())
        back()

        driver.open(LogUploadSettingActivity.create(app))
        val again = driver.awaitScreen(LogUploadSettingActivity::class.java)
        // The reopened screen must show the stored GRANTED choice, and clicking it again must
        // store NOT_GRANTED.
        assertTrue(again.findViewById<SwitchCompat>(R.id.logUploadSettingSwitch).isChecked)
        again.findViewById<SwitchCompat>(R.id.logUploadSettingSwitch).performClick()
        assertEquals(TrackingConsent.NOT_GRANTED, DatadogLogPreference(app).getTrackingConsent())
    }

    /** With debugging on, one entry forgets what the app has shown (e.g. the first-run registration). */
    @Test
    fun debugEntryClearsTheDisplayStates() {
        openSupportMenu()
        val displayStates = GlobalContext.get().get<DisplayStateLocalRepository>()
        // Registering has already recorded the completed first-run flow, so the entry has
        // something to clear.
        assertTrue(displayStates.get(DisplayStates.completeInitialRegistrationFlow) != null)
        tap("【デバッグ】表示状態クリア")
        assertNull(displayStates.get(DisplayStates.completeInitialRegistrationFlow))
        // Clearing must leave the support menu on top.
        assertTrue(driver.current is SupportMenuActivity)
    }
}
