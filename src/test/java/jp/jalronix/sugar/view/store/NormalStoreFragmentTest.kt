package jp.jalronix.sugar.view.store

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.artist.detail.ArtistDetailActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The store. Play Billing finds no store here, so the coin menu's product query answers "service disconnected"; the
 * app treats the store as not loaded and shows its connection-error page (with reload), in the tab and full screen.
 */
@RunWith(SugarTestRunner::class)
class NormalStoreFragmentTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun storeTabOfAMemberLoadsAndEndsInTheConnectionErrorWithoutPlay() {
        driver.signUp()
        driver.launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        val navigation = awaitNavigation(main)
        check(driver.settle(10_000) { navigation.menu.findItem(R.id.navigation_store).isVisible })

        navigation.selectedItemId = R.id.navigation_store
        val store = awaitConnectionError(main)

        // reload: a new store fragment loads again
        store.requireView().findViewById<View>(R.id.reloadButton).performClick()
        assertNotSame(store, awaitConnectionError(main))
    }

    @Test
    fun guestHasNoStoreTab() {
        driver.skipRegistration()
        driver.launch()
        val navigation = awaitNavigation(driver.awaitScreen(MainActivity::class.java))
        assertFalse(navigation.menu.findItem(R.id.navigation_store).isVisible)
    }

    @Test
    fun giveCandyOnAnArtistOpensTheStoreFullScreen() {
        driver.signUp()
        driver.launch(Uri.parse("sugar-live://artists/1001"))
        val artist = driver.awaitScreen(ArtistDetailActivity::class.java)
        val menus = artist.findViewById<RecyclerView>(R.id.artistMenus)
        check(driver.settle(10_000) { menus.childCount == 2 }) { driver.describe() }

        menus.getChildAt(0).performClick()
        val store = awaitConnectionError(driver.awaitScreen(NormalStoreActivity::class.java))
        store.requireView().findViewById<View>(R.id.toolbarForConnectionError).performClick()
        driver.awaitScreen(ArtistDetailActivity::class.java)
    }

    /** The tabs show once the splash is over and the profile fetch has decided on the store tab. */
    private fun awaitNavigation(main: MainActivity): BottomNavigationView {
        check(driver.settle(15_000) { main.findViewById<View>(R.id.bottomNavigation)?.isShown == true }) { driver.describe() }
        return main.findViewById(R.id.bottomNavigation)
    }

    private fun awaitConnectionError(activity: FragmentActivity): NormalStoreFragment {
        var store: NormalStoreFragment? = null
        check(driver.settle(15_000) {
            store = activity.supportFragmentManager.fragments.filterIsInstance<NormalStoreFragment>().lastOrNull()
            store?.view?.findViewById<View>(R.id.reloadButton)?.isShown == true
        }) { driver.describe() }
        return store!!
    }
}
