/*
 * Drives the app under Robolectric to check the notification settings screen. `openSettings`
 * starts a new account, follows two artists through the repository and waits for the settings list
 * to show both rows. The first test opens one artist's own screen from that list. It turns
 * notifications on through the app's dialog and the system permission request, and checks the
 * choice stored in `NotificationSettingRepository` and the device token the stub server received.
 * The second test covers the global call switch, the mute reset and the link to the system's
 * notification settings.
 */
package jp.jalronix.sugar.view.notification.setting

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmRegistration
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import jp.jalronix.sugar.view.registration.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The notification settings as My page opens them, and an artist's own setting as the settings list opens it. */
@RunWith(SugarTestRunner::class)
class NotificationSettingActivityTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()
    /**
     * A getter, so the global Koin context is looked up only when a test uses it, after the app
     * has been launched.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Closes the driver after every test, whether it passed or failed.
     */
    @After
    fun close() = driver.close()

    /** Starts the app (a new account) following 1001 and 1004, and opens the settings with their rows shown. */
    private fun openSettings(): NotificationSettingActivity {
        driver.launch().awaitScreen(WelcomeActivity::class.java)
        // Follows directly through the repository rather than the UI, blocking so both follows
        // exist before the screen opens.
        runBlocking { listOf("1001", "1004").forEach { koin.get<FollowRepository>().follow(UserIdImpl(it), null) } }
        val settings = driver.open(NotificationSettingActivity.create(app)).awaitScreen(NotificationSettingActivity::class.java)
        // One row per followed artist, so the screen is ready only once both rows are bound.
        assertTrue(driver.settle { settings.findViewById<RecyclerView>(R.id.artistSettings).childCount == 2 })
        return settings
    }

    /**
     * Each row yields the artist's name then its label, so two rows give four strings.
     */
    private fun rows(settings: NotificationSettingActivity) = driver.texts(settings.requireViewById<View>(R.id.artistSettings))

    /**
     * Artist 1001's stored choice, or null when the repository has none for it.
     */
    private fun stored() = runBlocking { koin.get<NotificationSettingRepository>().get(UserIdImpl("1001"))?.permission }

    @Test
    fun theFollowingsAreListedAndEachArtistsChoiceIsStored() {
        val settings = openSettings()
        // Neither artist has a choice of its own yet, so both rows show the default label.
        assertEquals(listOf("Aoi Hoshino", "着信で通知", "Kaito Mori", "着信で通知"), rows(settings))

        // The first row is Aoi Hoshino, the artist whose stored choice `stored` reads.
        settings.findViewById<RecyclerView>(R.id.artistSettings).getChildAt(0).performClick()
        val artist = driver.awaitScreen(ArtistNotificationActivity::class.java)
        assertEquals("Aoi Hoshino", artist.title)
        val push = artist.findViewById<Switch>(R.id.globalNotification)
        val call = artist.findViewById<Switch>(R.id.notificationCallSwitch)
        // A fixed pause so the switches reflect their loaded state before they are read.
        driver.settle(500)
        // the system doesn't let the app notify yet: shown off; turning it on asks first, then the system
        assertFalse(push.isChecked)
        // The token is registered before push is enabled, so enabling it can send the token to the
        // server.
        FcmRegistration.register("fcm-token-of-this-device")
        push.performClick()
        assertTrue(driver.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(500)
        driver.answerPermissionRequest(grant = true)
        // Push and call both on is stored as `callkit`.
        assertTrue(driver.settle { push.isChecked && call.isChecked })
        assertEquals(SoftwareNotificationPermission.callkit, stored())
        // the device token went to the server for this account
        val me = koin.get<AuthenticateLocalRepository>().get()!!.id.rawValue
        // The stub server's state is read under its own lock, since the server changes it from
        // other threads.
        assertEquals(setOf("fcm-token-of-this-device"), synchronized(StubServer.state) { StubServer.state.accounts[me]!!.notificationTokens.toSet() })

        call.performClick()
        // With call off and push on, the stored choice falls to `push`.
        assertTrue(driver.settle { stored() == SoftwareNotificationPermission.push })
        push.performClick()
        // With push off too, the stored choice becomes `deny`.
        assertTrue(driver.settle { stored() == SoftwareNotificationPermission.deny })
        artist.onBackPressedDispatcher.onBackPressed()
        // Back on the list, only the first row has changed; the other artist keeps the default.
        assertTrue(driver.settle { rows(settings) == listOf("Aoi Hoshino", "通知しない", "Kaito Mori", "着信で通知") })
    }

    @Test
    fun theCallSwitchTheMuteResetAndTheSystemSettings() {
        val settings = openSettings()
        // without "receive as call", an artist with no choice of their own gets push notifications
        settings.findViewById<Switch>(R.id.callNotificationSwitch).performClick()
        // With the global call switch off, both rows fall back to push, since neither artist has a
        // choice of its own.
        assertTrue(driver.settle { rows(settings) == listOf("Aoi Hoshino", "プッシュ通知", "Kaito Mori", "プッシュ通知") })
        assertFalse(koin.get<NotificationSettingRepository>().globalCallSetting)

        val mutes = koin.get<MuteArtistNotificationRepository>()
        // A stored mute, so the reset has something to clear.
        mutes.store(UserIdImpl("1002"))
        // the newcomer row's "unmute all"
        (settings.requireViewById<View>(R.id.receiveNewComer).parent as ViewGroup).getChildAt(2).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(200)
        assertEquals(emptySet<Any>(), mutes.list())
        // The confirmation dialog holds the reset message and its OK button.
        assertEquals(listOf("ミュートをリセットしました", "OK"), driver.texts(ShadowDialog.getLatestDialog().window!!.decorView))

        // the push notification row
        (settings.requireViewById<View>(R.id.globalNotification).parent as View).performClick()
        // Robolectric records the intent instead of opening the system screen, so the test can
        // check its action and package.
        val system = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        assertEquals(app.packageName, system.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
