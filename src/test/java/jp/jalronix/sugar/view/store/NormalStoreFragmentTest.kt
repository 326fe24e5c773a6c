/*
 * Exercises the store through AppDriver and the stub server. It covers the tab for members, its
 * absence for guests, the full-screen store opened from an artist, buying candy with coins, the
 * coin-shortage page, and token renewal. Most tests register a user and seed the server through
 * StubServer.control. openLoadedStore then launches, selects the store tab and polls until both
 * balances and three candy rows match. Candy dialog steps go through awaitCandyDialogView, which
 * waits until each button is enabled and has a click listener before it is tapped.
 */
package jp.jalronix.sugar.view.store

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.artist.detail.ArtistDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import stubserver.StubServer

/**
 * The store. With Play's stand-in (no products listed), the store loads: balances and the candy menu, and an empty
 * coin menu, in the tab and full screen. Without it, Billing finds no store here, the coin menu's product query answers
 * "service disconnected", and the app shows its connection-error page (with reload).
 */
@RunWith(SugarTestRunner::class)
class NormalStoreFragmentTest {
    /**
     * The driver is built lazily, so playStore is read at the first use of driver. A test that
     * sets it false must do so before any driver call, as the first test does.
     */
    private var playStore = true
    private val driver by lazy { AppDriver(playStore) }

    /**
     * close also builds the driver if the test never touched it.
     */
    @After
    fun close() = driver.close()

    @Test
    fun storeTabOfAMemberLoadsAndEndsInTheConnectionErrorWithoutPlay() {
        playStore = false
        driver.register("ストア一郎").launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        selectStoreTab(main)
        val store = awaitConnectionError(main)

        // reload: a new store fragment loads again
        store.requireView().findViewById<View>(R.id.reloadButton).performClick()
        // assertNotSame proves reload replaced the fragment rather than reshowing the old one.
        assertNotSame(store, awaitConnectionError(main))
    }

    @Test
    fun guestHasNoStoreTab() {
        driver.skipRegistration().launch()
        val navigation = awaitNavigation(driver.awaitScreen(MainActivity::class.java))
        assertFalse(navigation.menu.findItem(R.id.navigation_store).isVisible)
    }

    @Test
    fun giveCandyOnAnArtistOpensTheStoreFullScreen() {
        // Launching with the artist deep link opens that artist's detail screen directly.
        driver.register("ストア二郎").launch(Uri.parse("sugar-live://artists/1001"))
        val artist = driver.awaitScreen(ArtistDetailActivity::class.java)
        val menus = artist.findViewById<RecyclerView>(R.id.artistMenus)
        // Both menu rows must be laid out. Row 0 is the one that opens the store.
        check(driver.settle(10_000) { menus.childCount == 2 }) { driver.describe() }

        menus.getChildAt(0).performClick()
        val store = driver.awaitScreen(NormalStoreActivity::class.java)
        check(driver.settle(15_000) { store.findViewById<RecyclerView>(R.id.candyItems)?.childCount == 3 }) { driver.describe() }
        val toolbar = store.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick() // back
        driver.awaitScreen(ArtistDetailActivity::class.java)
    }

    @Test
    fun candyBoughtWithGrantedCoinsUpdatesBothBalances() {
        driver.register("ストア三郎")
        // Coins are granted before launch, so the first load already shows 150.
        StubServer.control.grantCoins(myId(), 150)
        val store = openLoadedStore(coins = "150", candy = "0")
        assertEquals(0, store.findViewById<RecyclerView>(R.id.coinItems).childCount) // no Play products, no coin menu

        store.findViewById<RecyclerView>(R.id.candyItems).getChildAt(0).performClick() // 10 candy for 100 coins
        awaitCandyDialogView(R.id.exchangeButton).performClick()
        awaitCandyDialogView(R.id.purchaseButton).performClick()
        awaitCandyDialogView(R.id.okButton).performClick()
        // Starting from 150 coins and 0 candy, the 100-coin item should leave 50 coins and 10
        // candy. The failure message shows the balances actually seen.
        check(driver.settle(10_000) { balances(store) == ("50" to "10") }) { "balances ${balances(store)}" }
        // The server-side balance must match what the screen shows.
        assertEquals(50, StubServer.state.accounts.getValue(myId()).coin)
    }

    @Test
    fun candyWithoutEnoughCoinsOpensTheCoinShortagePage() {
        driver.register("ストア四郎")
        val store = openLoadedStore(coins = "0", candy = "0")

        store.findViewById<RecyclerView>(R.id.candyItems).getChildAt(0).performClick()
        awaitCandyDialogView(R.id.exchangeButton).performClick()
        // The returned view is unused. Waiting for it just confirms the shortage page appeared.
        awaitCandyDialogView(R.id.backButton) // the coin-shortage page, with no coin menu to offer
        assertEquals("コインが足りません", driver.dialog()!!.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun anExpiredTokenIsRenewedOnceAndTheBalancesStillLoad() {
        driver.register("ストア五郎")
        StubServer.control.grantCoins(myId(), 30)
        StubServer.control.expireFrontTokens(myId()) // the purchase server answers 412 to the token the app holds
        // lastTokenIssued is compared with >, so a larger value after loading means the app
        // obtained a new token.
        val expired = StubServer.state.lastTokenIssued
        openLoadedStore(coins = "30", candy = "0")
        assertTrue(StubServer.state.lastTokenIssued > expired)
    }

    /**
     * The user id comes from the locally stored authentication, so it matches the account register
     * created.
     */
    private fun myId() = GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue

    /** Launches, opens the store tab and waits for the server's balances and the candy menu; returns the store's view. */
    private fun openLoadedStore(coins: String, candy: String): View {
        driver.launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        selectStoreTab(main)
        var view: View? = null
        // settle's lambda cannot return a value, so the fragment's view is captured in view.
        // lastOrNull takes the newest store fragment, as reloads add new ones.
        check(driver.settle(15_000) {
            view = main.supportFragmentManager.fragments.filterIsInstance<NormalStoreFragment>().lastOrNull()?.view
            // Balances are compared as displayed text, as a (coins, candy) pair.
            view?.let { balances(it) == (coins to candy) && it.findViewById<RecyclerView>(R.id.candyItems).childCount == 3 } == true
        }) { driver.describe() }
        return view!!
    }

    private fun balances(store: View) =
        store.findViewById<TextView>(R.id.myCoinBalance).text.toString() to store.findViewById<TextView>(R.id.myCandyAmount).text.toString()

    private fun awaitCandyDialogView(id: Int): View {
        var dialog: Dialog? = null
        // The dialog is re-read on every poll, so a dialog replaced between steps is still found.
        // A button counts as ready once it is enabled and has a click listener.
        check(driver.settle(10_000) { dialog = driver.dialog(); dialog?.findViewById<View>(id)?.run { isEnabled && hasOnClickListeners() } == true }) { driver.describe() }
        return dialog!!.findViewById(id)
    }

    private fun selectStoreTab(main: MainActivity) {
        val navigation = awaitNavigation(main)
        // Waiting for the store item to become visible keeps the selection from landing before the
        // item is shown.
        check(driver.settle(10_000) { navigation.menu.findItem(R.id.navigation_store).isVisible })
        navigation.selectedItemId = R.id.navigation_store
    }

    /** The tabs show once the splash is over and the profile fetch has decided on the store tab. */
    private fun awaitNavigation(main: MainActivity): BottomNavigationView {
        check(driver.settle(15_000) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }) { driver.describe() }
        return main.findViewById(R.id.bottomNavigation)
    }

    /**
     * Returns the newest store fragment once its reload button is on screen, which marks the
     * connection-error page.
     */
    private fun awaitConnectionError(activity: FragmentActivity): NormalStoreFragment {
        var store: NormalStoreFragment? = null
        check(driver.settle(15_000) {
            store = activity.supportFragmentManager.fragments.filterIsInstance<NormalStoreFragment>().lastOrNull()
            store?.view?.findViewById<View>(R.id.reloadButton)?.isShown == true
        }) { driver.describe() }
        return store!!
    }
}
