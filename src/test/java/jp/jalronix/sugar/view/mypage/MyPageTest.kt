/*
 * Runs the app under Robolectric through AppDriver against the stub server and checks My page and
 * the profile edit screen from what the user sees and from what reaches StubServer.state. Each
 * test first calls launchRegistered, which creates a registered user through the app's own
 * repositories and restarts MainActivity. openMyPage then switches the bottom navigation to My
 * page, and openProfileEdit opens the edit screen from that page. The helpers wait with
 * driver.settle rather than fixed sleeps, and each failed check carries driver.describe() as its
 * message so the screen state at the timeout is reported.
 */
package jp.jalronix.sugar.view.mypage

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.notification.DeviceTokenImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.notification.setting.NotificationSettingActivity
import jp.jalronix.sugar.view.player.ModeSelectPlayerActivity
import jp.jalronix.sugar.view.speed.SpeedCheckerActivity
import jp.jalronix.sugar.view.support.SupportMenuActivity
import jp.jalronix.sugar.view.profile.ProfileImageCropActivity
import jp.jalronix.sugar.view.registration.RegistrationActivity
import jp.jalronix.sugar.view.registration.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.util.UUID

/** My page and the profile edit screen, from the app's start with a registered user. */
@RunWith(SugarTestRunner::class)
@Config(qualifiers = "ja-rJP")
class MyPageTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own driver, which
     * close() shuts after it.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * A getter, so the global Koin context is looked up at each use rather than captured when the
     * test instance is built.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Random per test, for example "u" plus the first eight characters of a UUID. showsName
     * therefore matches only this test's profile.
     */
    private val name = "u" + UUID.randomUUID().toString().take(8)

    /**
     * The id of the account stored locally; the !! fails if none is stored. After logout or
     * deletion this returns the new account's id, which the tests compare with the old one.
     */
    private fun myId() = koin.get<AuthenticateLocalRepository>().get()!!.id.rawValue

    /**
     * A registered user as the registration flow leaves one: the profile stored through the
     * app's repository, the flow marked done, MainActivity started afresh. Returns the user's id.
     */
    private fun launchRegistered(): String {
        // With no registration recorded yet, the app opens on the welcome screen.
        driver.launch()
        driver.awaitScreen(WelcomeActivity::class.java)
        // Blocks the test until the profile has been stored through the repository, off the test
        // thread.
        runBlocking(Dispatchers.IO) {
            // Name, no icon Uri, birthday 1 April 1995; the remaining arguments are left false or
            // null.
            val value = koin.get<ProfileValueBuilder>()
                .source(name, null as Uri?, false, YearMonthDay(1995, 4, 1), null, null, null).build()
            koin.get<ProfileRepository>().store(value)
        }
        // Records the initial registration flow as complete, tagged with the version string
        // "3.4.0".
        koin.get<DisplayStateLocalRepository>().store(DisplayStateImpl(DisplayStates.completeInitialRegistrationFlow, "3.4.0"))
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        // TaskStackBuilder starts its first intent with new-task and clear-task flags, so
        // MainActivity replaces the welcome screen as the task's root.
        TaskStackBuilder.create(app).addNextIntent(MainActivity.create(app)).startActivities()
        return myId()
    }

    /** Selects the My page tab and returns its fragment's view once [shows] holds. */
    private fun openMyPage(shows: (View) -> Boolean): View {
        // MainActivity must have been started by launchRegistered or an earlier step, otherwise
        // this waits and fails.
        val main = driver.awaitScreen(MainActivity::class.java)
        // The bottom navigation can appear after the activity itself, so this waits up to 10 s
        // before using it.
        check(driver.settle(10_000) { main.findViewById<View>(R.id.bottomNavigation) != null })
        // Setting selectedItemId runs the navigation's listener as a tap would, which swaps in the
        // My page fragment.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_mypage
        // The page view may exist before its data arrives, so the wait lasts until the caller's
        // predicate also holds.
        check(driver.settle(10_000) { main.findViewById<View>(R.id.mypage)?.let(shows) == true }) { driver.describe() }
        return main.findViewById(R.id.mypage)
    }

    /**
     * isShown is true only if the view and all its ancestors are visible, so a hidden name fails
     * even when its text matches.
     */
    private fun showsName(name: String) = { page: View -> page.findViewById<TextView>(R.id.userName).let { it.isShown && it.text.toString() == name } }

    /** From My page, the menu's profile edit item, once the profile has loaded. */
    private fun openProfileEdit(page: View): MyProfileEditActivity {
        // Child 2 is the profile edit item, the third target in the list that
        // myPageMenuOpensItsScreens checks.
        page.findViewById<RecyclerView>(R.id.mypageMenuList).getChildAt(2).performClick()
        val edit = driver.awaitScreen(MyProfileEditActivity::class.java)
        // An empty name field means the stored profile has not loaded yet.
        check(driver.settle(10_000) { edit.findViewById<TextView>(R.id.nameInput).text.isNotEmpty() })
        return edit
    }

    /** Clicks [view] and waits for the dialog it opens. */
    private fun <T : Dialog> dialogFrom(view: View): T {
        // Remembered so that an older dialog that is still showing cannot satisfy the wait; the
        // check compares identity.
        val before = ShadowDialog.getLatestDialog()
        view.performClick()
        check(driver.settle { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }) { driver.describe() }
        // T is erased, so a wrong dialog type fails with ClassCastException where the caller uses
        // the result, not here.
        @Suppress("UNCHECKED_CAST")
        return ShadowDialog.getLatestDialog() as T
    }

    private fun choose(view: View, position: Int) {
        // Opens the view's list dialog and clicks the row at position, as a tap would.
        dialogFrom<AlertDialog>(view).listView.let { it.performItemClick(it, position, position.toLong()) }
        // Gives the dialog time to close and the chosen value time to reach the screen.
        driver.settle(300)
    }

    /** Waits for an alert with [message] and presses its positive button. */
    private fun confirm(message: Int) {
        // Resolved from the current screen's resources, in the Japanese locale set by @Config.
        val text = driver.current.getString(message)
        // A showing dialog has a window, so window!! holds whenever the first test passes.
        check(driver.settle(10_000) { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in driver.texts(it.window!!.decorView) } == true }) {
            driver.describe()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun myPageShowsTheProfileAndItsEditsSaveToTheServer() {
        val userId = launchRegistered()
        var page = openMyPage(showsName(name))
        var edit = openProfileEdit(page)
        val nameInput = edit.findViewById<TextView>(R.id.nameInput)

        // an empty name is refused on the screen and nothing is sent
        nameInput.text = " "
        // The shadow calls the activity's options-menu handler, as a tap on Save would.
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        driver.settle(500)
        // A single space counts as an empty name.
        assertEquals(edit.getString(R.string.profileEdit_emptyName_message), edit.findViewById<TextInputLayout>(R.id.nameInputArea).error)
        // The server still holds the original name, so nothing was sent.
        assertEquals(name, StubServer.state.accounts.getValue(userId).profile!!.name)

        nameInput.text = "$name 2"
        // Position 2 is saved as "female" and position 13 as "東京都", as the assertions below
        // expect.
        choose(edit.findViewById(R.id.gender), 2)
        choose(edit.findViewById(R.id.prefecture), 13)
        dialogFrom<DatePickerDialog>(edit.findViewById(R.id.birthday)).let {
            // DatePicker months count from zero, so 6 is July and the saved date becomes
            // "2001-07-07".
            it.datePicker.updateDate(2001, 6, 7)
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // the icon: a JPEG picked from the documents, cropped to a square
        choose(edit.findViewById(R.id.icon), 0)
        // An 800×600 JPEG at quality 90, written to the cache as the picked document.
        val picked = File(edit.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Answers the app's ACTION_OPEN_DOCUMENT request with the file's Uri.
        driver.answerOtherApp(Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))) { it.action == Intent.ACTION_OPEN_DOCUMENT }
        driver.awaitScreen(ProfileImageCropActivity::class.java).findViewById<View>(R.id.okButton).performClick()
        // The edit model switches to a file Uri once the crop has been written.
        check(driver.settle { edit.model.imageUri.value?.scheme == "file" }) { driver.describe() }

        shadowOf(edit).clickMenuItem(R.id.menu_save)
        confirm(R.string.profileEdit_completeProfileUpdateAlert_title)
        // My page showing the new name means the save finished.
        page = openMyPage(showsName("$name 2"))

        val profile = StubServer.state.accounts.getValue(userId).profile!!
        assertEquals(listOf("$name 2", "female", "東京都", "2001-07-07"), listOf(profile.name, profile.gender, profile.prefecture, profile.birthday))
        // The icon URL's part after "/images/" is the key of the uploaded bytes on the stub
        // server.
        val icon = StubServer.state.uploads.getValue(profile.icon!!.substringAfter("/images/"))
        // The 800×600 pick comes back as a 500×500 square.
        BitmapFactory.decodeByteArray(icon, 0, icon.size).let { assertEquals(500 to 500, it.width to it.height) }

        // shown again when the screen opens anew; resetting the icon takes it off the server
        edit = openProfileEdit(page)
        // The screen shows the same values in display form: "2001/07/07", with the gender as "女性".
        assertEquals(listOf("$name 2", "2001/07/07", "女性", "東京都"),
            listOf(R.id.nameInput, R.id.birthday, R.id.gender, R.id.prefecture).map { edit.findViewById<TextView>(it).text.toString() })
        // Option 1 of the icon dialog resets the icon.
        choose(edit.findViewById(R.id.icon), 1)
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        confirm(R.string.profileEdit_completeProfileUpdateAlert_title)
        // check throws if the server still has an icon when the wait ends.
        check(driver.settle { StubServer.state.accounts.getValue(userId).profile!!.icon == null })
    }

    @Test
    fun myPageMenuOpensItsScreens() {
        launchRegistered()
        val page = openMyPage(showsName(name))
        val menu = page.findViewById<RecyclerView>(R.id.mypageMenuList)
        val targets = listOf(ModeSelectPlayerActivity::class.java, NotificationSettingActivity::class.java,
            MyProfileEditActivity::class.java, OtherMenuActivity::class.java, SpeedCheckerActivity::class.java)
        // The menu must hold exactly these five items, in this order.
        assertEquals(targets.size, menu.adapter!!.itemCount)
        // Each entry is a lambda, so every scroll happens just before its click. A row has no view
        // holder until it is scrolled into view.
        val items = targets.indices.map { position -> { menu.scrollToPosition(position); driver.settle { menu.findViewHolderForAdapterPosition(position) != null }; menu.findViewHolderForAdapterPosition(position)!!.itemView } }
        (items + { page.findViewById<View>(R.id.supportIcon) }).zip(targets + SupportMenuActivity::class.java).forEach { (item, target) ->
            item().performClick()
            // Finishing the target and waiting for MainActivity returns to My page before the next
            // item is clicked.
            driver.awaitScreen(target).finish()
            driver.awaitScreen(MainActivity::class.java)
        }
    }

    @Test
    fun logoutDeletesTheDeviceTokenAndLeavesATemporaryAccountLoggedOut() {
        val userId = launchRegistered()
        // A token unique to this test, registered on the server and then bound locally to the user
        // id.
        val token = DeviceTokenImpl("fcm-$name")
        runBlocking(Dispatchers.IO) { koin.get<DeviceTokenRepository>().store(token) }
        koin.get<DeviceTokenLocalRepository>().store(UserIdImpl(userId), token)
        val edit = openProfileEdit(openMyPage(showsName(name)))

        edit.findViewById<View>(R.id.logout).performClick()
        confirm(R.string.profileEdit_completeLogoutAlert_message)
        // Logging out removes the token from the server's account record and from local storage.
        assertTrue(StubServer.state.accounts.getValue(userId).notificationTokens.isEmpty())
        assertNull(koin.get<DeviceTokenLocalRepository>().get())

        // the registration flow starts again; later, My page shows the logged-out state
        driver.awaitScreen(WelcomeActivity::class.java).findViewById<View>(R.id.nextButton).performClick()
        // The registration flow's later screen can appear after the click, so this waits for its
        // button.
        check(driver.settle { driver.current.findViewById<View>(R.id.registrationLater) != null })
        driver.current.findViewById<View>(R.id.registrationLater).performClick()
        // The logged-out page shows the login button instead of the user's name.
        val page = openMyPage { it.findViewById<View>(R.id.login_button).isShown }
        assertFalse(page.findViewById<View>(R.id.userName).isShown)
        // A new temporary account replaces the logged-out one; its server record has no profile.
        assertNotEquals(userId, myId())
        assertNull(StubServer.state.accounts.getValue(myId()).profile)
        page.findViewById<View>(R.id.login_button).performClick()
        driver.awaitScreen(RegistrationActivity::class.java)
    }

    @Test
    fun accountDeletionRemovesTheAccountFromTheServer() {
        val userId = launchRegistered()
        val edit = openProfileEdit(openMyPage(showsName(name)))

        // Unregistering asks for confirmation first; the completion alert follows the positive
        // button.
        val confirmation = dialogFrom<AlertDialog>(edit.findViewById(R.id.unregister))
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        confirm(R.string.profileEdit_completeUnregisteredAlert_message)
        // The old account is gone from the server, and the app starts over at the welcome screen
        // with a new account id.
        assertFalse(StubServer.state.accounts.containsKey(userId))
        driver.awaitScreen(WelcomeActivity::class.java)
        assertNotEquals(userId, myId())
    }
}
