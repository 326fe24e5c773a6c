/*
 * Checks that the banned screen's inquiry button starts a mail to support that carries the
 * registered user's id. The AppDriver registers a user and opens the screen directly. The test
 * then clicks the button and compares the id held by the Koin-bound repository with the mail text,
 * read from the intents the driver caught for other apps.
 */
package jp.jalronix.sugar.view.top

import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(SugarTestRunner::class)
class BannedTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The banned screen's one button mails support with the user's id (the screen's start: HomeTabTest). */
    @Test
    fun inquiryMailCarriesTheUserId() {
        driver.register("Ren").open(BannedActivity.create(ApplicationProvider.getApplicationContext<SugarApplication>()))
        val screen = driver.awaitScreen(BannedActivity::class.java)
        screen.findViewById<Button>(R.id.inquiryButton).performClick()
        // Gives the click time to hand out its intent before otherAppIntents is read.
        driver.settle(200)
        val userId = GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue
        // The last caught intent wraps the mail under EXTRA_INTENT, and the !! fails the test if
        // it is missing.
        val mail = driver.otherAppIntents.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ユーザーID: $userId\n"))
    }
}
