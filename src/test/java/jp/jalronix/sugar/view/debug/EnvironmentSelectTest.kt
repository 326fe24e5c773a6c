/*
 * Checks the environment select debug screen: a choice is stored and takes effect at the next
 * start, while the running app keeps the configuration it started with. nextStart builds a
 * separate Koin application from the app's declarations so that the stored choice can be read back
 * as a Configuration. The local choice also asks for a user name, and that name goes into the
 * server paths.
 */
package jp.jalronix.sugar.view.debug

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.AdapterDeclaration
import jp.jalronix.sugar.InfrastructureDeclaration
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import stubserver.StubServer

@RunWith(SugarTestRunner::class)
class EnvironmentSelectTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()

    @After
    fun close() = driver.close()

    /** The choices (dev, local, production) as the debug screen lists them. */
    private fun openChoices(): Pair<EnvironmentSelectActivity, ListView> {
        driver.open(EnvironmentSelectActivity.create(app))
        val screen = driver.awaitScreen(EnvironmentSelectActivity::class.java)
        // The list is taken to be the content view's first child; the cast fails if the layout is
        // otherwise.
        return screen to screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
    }

    /**
     * The app's container as the next start builds it: the same declarations (in modules of its own: a module keeps
     * its singletons), reading the stored choice afresh.
     */
    private fun nextStart(): Koin = koinApplication {
        androidContext(app)
        // Fresh modules are built on each call, so no singleton, such as the Configuration, is
        // shared with the running container.
        modules(module(moduleDeclaration = InfrastructureDeclaration), module(moduleDeclaration = AdapterDeclaration))
    }.koin

    @Test
    fun choiceSwitchesTheConfigOfTheNextStart() {
        val (screen, choices) = openChoices()
        // Dev is checked at first.
        assertEquals(0, choices.checkedItemPosition)
        // Position 2 is production, and it is clicked with the same id.
        choices.performItemClick(null, 2, 2)
        driver.settle(200)
        // Making a choice finishes the screen.
        assertTrue(screen.isFinishing)

        // this run keeps the configuration it started with (dev: debugging on)
        assertTrue(GlobalContext.get().get<Configuration>().isDebug)
        // A container built afresh reads production from the stored choice.
        val production = nextStart().get<Configuration>()
        assertFalse(production.isDebug)
        assertFalse(production.enableDebugRegistration)
        // The front server location is written without a scheme.
        assertEquals("127.0.0.1:18443/front", production.frontServerLocation.location)
    }

    /** The local environment asks for a user name, and the next start's servers are that user's, which answer. */
    @Test
    fun localChoiceNamesTheUsersServers() {
        val (_, choices) = openChoices()
        // Choosing local opens a dialog that asks for a user name.
        choices.performItemClick(null, 1, 1)
        driver.settle(200)
        // The dialog is taken from the driver and cast to AlertDialog.
        val dialog = driver.dialog() as AlertDialog
        (dialog.window!!.decorView as ViewGroup).findEditText()!!.setText("alice")
        // The positive button stores the choice along with the name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle(200)

        val next = nextStart()
        val local = next.get<Configuration>()
        // The name is placed in each path: "alice" gives /local/alice/front.
        assertEquals("127.0.0.1:18443/local/alice/front", local.frontServerLocation.location)
        assertEquals("127.0.0.1:18443/local/alice/purchase", local.purchaseServerLocation.location)
        // Registering through the next start's repository reaches the stub server, which now holds
        // the new account.
        val account = runBlocking { next.get<AuthenticateRepository>().registrationAsTemporaryUser() }
        assertTrue(synchronized(StubServer.state) { StubServer.state.accounts.containsKey(account.id.rawValue) })
    }

    /**
     * Returns the first EditText found depth first, or null if the tree holds none.
     */
    private fun ViewGroup.findEditText(): EditText? =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull { it as? EditText ?: (it as? ViewGroup)?.findEditText() }
}
