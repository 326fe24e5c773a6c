package jp.jalronix.sugar.view.registration

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Instrumentation
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.linecorp.linesdk.auth.LineLoginStandInActivity
import java.io.File
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.mypage.MyProfileEditActivity
import jp.jalronix.sugar.view.profile.ProfileImageCropActivity
import jp.jalronix.sugar.view.registration.profile.RegistrationEnterProfileFragment
import jp.jalronix.sugar.view.registration.suggestion.RegistrationSuggestArtistFragment
import jp.jalronix.sugar.view.top.home.HomeTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * NATIVE graphics makes Robolectric really encode and decode bitmaps. The JPEG written for the
 * icon and the pixel read back from the upload both depend on this.
 */
@RunWith(SugarTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationFlowTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun newUserSignsInWithLineRegistersFollowsAndReachesHome() {
        driver.launch()
        val welcome = driver.awaitScreen(WelcomeActivity::class.java)
        welcome.findViewById<View>(R.id.nextButton).performClick()
        // settle returns whether the predicate turned true within its wait. check turns false into
        // an IllegalStateException carrying the driver's description. The login buttons are looked
        // for only after the first nextButton click.
        check(driver.settle { welcome.findViewById<View>(R.id.lineLoginButton) != null }) { driver.describe() }

        // once cancelled at LINE: back on the welcome screen, nothing else happens
        welcome.findViewById<View>(R.id.lineLoginButton).performClick()
        driver.awaitScreen(LineLoginStandInActivity::class.java).tagged<View>("cancel").performClick()
        // assertEquals compares the instance, so this fails if a new WelcomeActivity replaced the
        // old one.
        assertEquals(welcome, driver.awaitScreen(WelcomeActivity::class.java))
        // The 500 ms pause gives any follow-up screen or dialog time to appear. The welcome screen
        // must then still be on top with no dialog showing. A null latest dialog also passes.
        driver.settle(500)
        assertTrue(driver.current === welcome && ShadowDialog.getLatestDialog()?.isShowing != true)

        // signed in at LINE as a new user: the server knows no account for it, so registration starts
        welcome.findViewById<View>(R.id.lineLoginButton).performClick()
        val line = driver.awaitScreen(LineLoginStandInActivity::class.java)
        // nanoTime makes the display name differ on every run, so the prefilled-name check cannot
        // pass on a stale value.
        val lineName = "Registration Test ${System.nanoTime()}"
        line.tagged<EditText>("display-name").setText(lineName)
        line.tagged<View>("sign-in").performClick()
        val registration = driver.awaitScreen(RegistrationActivity::class.java)
        // visible() also searches child fragments, so a nested profile fragment is found too.
        check(driver.settle { registration.visible<RegistrationEnterProfileFragment>() }) { driver.describe() }

        // the name comes from LINE; left empty, the screen refuses it
        val name = registration.findViewById<EditText>(R.id.nameInput)
        assertEquals(lineName, name.text.toString())
        // The field is emptied and the app settles before next is pressed, so the screen validates
        // the empty text.
        name.setText("")
        driver.settle(200)
        registration.findViewById<View>(R.id.nextButton).performClick()
        driver.settle(500)
        // The error on the TextInputLayout, plus the profile fragment still being visible, shows
        // the form did not advance.
        assertNotNull(registration.findViewById<TextInputLayout>(R.id.nameInputArea).error)
        assertTrue(registration.visible<RegistrationEnterProfileFragment>())
        // A unique name lets the server check below pick out exactly this account with single.
        val entered = "Hanako ${System.nanoTime()}"
        name.setText(entered)

        // an icon picked from the documents and cropped square
        val picked = File(registration.cacheDir, "picked.jpg")
        // This writes an 800×600 solid red JPEG. It is not square, so the crop screen has to cut
        // it. It is one colour, so the centre of any crop is red.
        picked.outputStream().use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The handler answers an ACTION_OPEN_DOCUMENT intent with RESULT_OK and the file's Uri,
        // and returns null for every other intent.
        driver.otherApps += { intent ->
            if (intent.action == Intent.ACTION_OPEN_DOCUMENT) {
                Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            } else null
        }
        registration.findViewById<View>(R.id.icon).performClick()
        val crop = driver.awaitScreen(ProfileImageCropActivity::class.java)
        crop.findViewById<View>(R.id.okButton).performClick()
        // OK on the crop screen must return to the same registration activity instance.
        assertEquals(registration, driver.awaitScreen(RegistrationActivity::class.java))

        // the birthday from the date dialog
        registration.findViewById<View>(R.id.birthday).performClick()
        // The date dialog is reached through ShadowDialog.getLatestDialog, the most recently shown
        // dialog.
        check(driver.settle { ShadowDialog.getLatestDialog() is DatePickerDialog }) { driver.describe() }
        val dates = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0. So (2001, 2, 14) is 14 March 2001, which the server
        // check below expects as 2001-03-14.
        dates.updateDate(2001, 2, 14)
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(200)
        registration.findViewById<View>(R.id.nextButton).performClick()

        // suggested artists: follow the first, then start
        check(driver.settle(10_000) {
            registration.visible<RegistrationSuggestArtistFragment>() &&
                (registration.findViewById<RecyclerView>(R.id.artists)?.childCount ?: 0) > 0
        }) { driver.describe() }
        val artists = registration.findViewById<RecyclerView>(R.id.artists)
        val first = artists.getChildAt(0)
        val artistName = first.findViewById<TextView>(R.id.name).text.toString()
        first.performClick()
        // Position 0 is looked up again through its view holder rather than reusing first, since
        // the row may be rebound after the follow.
        check(driver.settle {
            artists.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.following)?.visibility == View.VISIBLE
        }) { driver.describe() }
        registration.findViewById<View>(R.id.startButton).performClick()

        val main = driver.awaitScreen(MainActivity::class.java)
        check(driver.settle(10_000) { main.visible<HomeTabFragment>() }) { driver.describe() }

        // the server holds the profile, linked to the LINE account, and the follow
        synchronized(StubServer.state) {
            // single fails if no account, or more than one, carries the entered name.
            val account = StubServer.state.accounts.values.single { it.profile?.name == entered }
            assertEquals("2001-03-14", account.profile!!.birthday)
            // the icon is the cropped pick (red), not LINE's picture
            val icon = StubServer.state.uploads.entries.last { it.key.startsWith("uploads/${account.id}-") }.value
            val pixel = BitmapFactory.decodeByteArray(icon, 0, icon.size).let { it.getPixel(it.width / 2, it.height / 2) }
            // JPEG is lossy, so red is tested with margins rather than for exact 255 and 0.
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60)
            val followed = StubServer.state.follows.filter { it.userId == account.id }
            // Exactly one follow, and it is for the artist whose row was tapped.
            assertEquals(listOf(artistName), followed.map { StubServer.state.accounts[it.artistUserId]!!.profile!!.name })
            assertEquals(1, account.socialSubjects.size)
        }
    }

    @Test
    fun newUserSignsInWithFacebookAndAfterLoggingOutSignsInAgainToTheHomeTab() {
        driver.facebookUser = "Facebook Hanako"
        driver.launch()
        facebookLogin(driver.awaitScreen(WelcomeActivity::class.java))

        // new at the server: registration, with the name that Graph gave for the Facebook account
        val registration = driver.awaitScreen(RegistrationActivity::class.java, 15_000)
        check(driver.settle { registration.visible<RegistrationEnterProfileFragment>() }) { driver.describe() }
        assertEquals("Facebook Hanako", registration.findViewById<EditText>(R.id.nameInput).text.toString())
        registration.findViewById<View>(R.id.birthday).performClick()
        check(driver.settle { ShadowDialog.getLatestDialog() is DatePickerDialog }) { driver.describe() }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1999, 0, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(200)
        registration.findViewById<View>(R.id.nextButton).performClick()
        check(driver.settle(10_000) { registration.visible<RegistrationSuggestArtistFragment>() }) { driver.describe() }
        // Start is pressed without following anyone.
        registration.findViewById<View>(R.id.startButton).performClick()

        // logged out (My page → profile edit), the same Facebook account signs in again: the home tab
        val main = driver.awaitScreen(MainActivity::class.java)
        // The bottom navigation is shown only after the main screen finishes starting, so it is
        // awaited before a tab is selected.
        check(driver.settle(10_000) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }) { driver.describe() }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_mypage
        check(driver.settle(10_000) { main.findViewById<View>(R.id.mypageMenuList)?.isShown == true }) { driver.describe() }
        // Row index 2 of the My page menu is expected to open profile edit, as the next line waits
        // for.
        main.findViewById<RecyclerView>(R.id.mypageMenuList).getChildAt(2).performClick()
        driver.awaitScreen(MyProfileEditActivity::class.java).findViewById<View>(R.id.logout).performClick()
        // This confirms the logout dialog with its OK button.
        driver.clickInDialog("OK")
        facebookLogin(driver.awaitScreen(WelcomeActivity::class.java))
        val home = driver.awaitScreen(MainActivity::class.java, 15_000)
        check(driver.settle(10_000) { home.visible<HomeTabFragment>() }) { driver.describe() }
        // A count of 1 shows the second sign-in reused the account instead of registering another.
        assertEquals(1, synchronized(StubServer.state) { StubServer.state.accounts.values.count { it.profile?.name == "Facebook Hanako" } })
    }

    /**
     * Mirrors the LINE path: next reveals the login choices, then the Facebook button is awaited
     * and tapped.
     */
    private fun facebookLogin(welcome: WelcomeActivity) {
        welcome.findViewById<View>(R.id.nextButton).performClick()
        check(driver.settle { welcome.findViewById<View>(R.id.facebookLoginButton) != null }) { driver.describe() }
        welcome.findViewById<View>(R.id.facebookLoginButton).performClick()
    }

    /**
     * The search covers the whole window's view tree from the decor view, so tagged views anywhere
     * on screen are found.
     */
    private fun <T : View> Activity.tagged(tag: String): T = window.decorView.findViewWithTag(tag)

    /**
     * reified T lets `is T` be tested at run time. Only top-level fragments and their direct
     * children are searched. The cast throws for an activity that is not a FragmentActivity.
     */
    private inline fun <reified T> Activity.visible(): Boolean =
        (this as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is T && it.isVisible }
}
