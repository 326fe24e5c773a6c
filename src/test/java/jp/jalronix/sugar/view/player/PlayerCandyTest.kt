package jp.jalronix.sugar.view.player

import android.Manifest
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyNotEnough
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView
import jp.jalronix.sugar.view.player.wager.animations.WagerButtonBase
import jp.jalronix.sugar.view.store.InPlayerStoreFragment
import jp.jalronix.sugar.view.top.home.headline.HeadlineViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

/**
 * Candy in the player of a wagered session (5001 of the replacement server, tiers at 10, 50 and 100 candies): the
 * wager button sends what the viewer holds to the artist in 5-second batches (PURCHASE POST /1.0/candy/wager), and the
 * in-player store buys candy with coins (POST /1.0/candy/purchase), granted through the server's control API.
 */
@RunWith(SugarTestRunner::class)
class PlayerCandyTest {
    private val driver = AppDriver()
    private val control get() = StubServer.control
    private lateinit var me: String

    @After
    fun close() = driver.close()

    @Test
    fun wagersGoToTheArtistInBatchesUpTheTiersAndMoreThanHeldIsRefused() {
        val player = openPlayer(candy = 12)
        val button = player.binding.wagerButton.getChildAt(0) as WagerButtonBase
        check(driver.settle(15_000) { button.count == 12 }) { "wager button shows ${button.count}" }

        // one tap: the indicator counts it at once, the server has it after the batch's 5 seconds
        tap(button)
        assertEquals(11, button.count)
        check(driver.settle(2_000) { indicator(player) == "1" }) { "indicator ${indicator(player)}" }
        check(driver.settle(15_000) { control.wagered() == 1 }) { "wagered ${control.wagered()}" }
        assertEquals(11, StubServer.state.accounts.getValue(me).candy)
        val token = StubServer.state.wageredToken(me, ARTIST)

        // nine taps in one batch: ten in all, the second tier
        repeat(9) { tap(button) }
        check(driver.settle(15_000) { control.wagered() == 10 }) { "wagered ${control.wagered()}" }
        assertEquals(2, StubServer.state.accounts.getValue(me).candy)
        assertNotEquals(token, StubServer.state.wageredToken(me, ARTIST))
        check(driver.settle(5_000) { indicator(player) == "10" && tier(player) == 2 }) { "indicator ${indicator(player)}, tier ${tier(player)}" }

        // the candy went elsewhere meanwhile: the app's two are more than the server holds, and it says candyNotEnough
        control.grantCandy(me, -1)
        repeat(2) { tap(button) }
        check(driver.settle(15_000) { ShadowLog.getLogs().any { it.msg.contains(CandyNotEnough::class.java.simpleName) } }) { "no candyNotEnough" }
        assertEquals(10, control.wagered())
        assertEquals(1, StubServer.state.accounts.getValue(me).candy)
        // the refused two come back: the indicator shows the ten that the server has
        check(driver.settle(5_000) { indicator(player) == "10" }) { "indicator ${indicator(player)}" }
    }

    @Test
    fun inPlayerStoreBuysCandyWithCoinsAndOffersCoinsWhenShort() {
        val player = openPlayer(candy = 0)
        control.grantCoins(me, 150)
        val button = player.binding.wagerButton.getChildAt(0) as WagerButtonBase

        val store = openStore(player)
        store.findViewById<RecyclerView>(R.id.candyItems).getChildAt(0).performClick() // 10 candy for 100 coins
        awaitDialogView(R.id.exchangeButton).performClick()
        // the store closes after the purchase, and the player's balance is reloaded
        check(driver.settle(20_000) { storeView(player) == null && button.count == 10 }) { driver.describe() }
        assertEquals(50, StubServer.state.accounts.getValue(me).coin)

        // 50 coins are short of the next 10 candy: the coin-shortage page (no coin menu: Play lists no products)
        openStore(player).findViewById<RecyclerView>(R.id.candyItems).getChildAt(0).performClick()
        awaitDialogView(R.id.exchangeButton).performClick()
        awaitDialogView(R.id.backButton)
        assertEquals("コインが足りません", driver.dialog()!!.findViewById<TextView>(R.id.title).text.toString())
    }

    /**
     * A member holding [candy] who follows the artist, with camera and microphone allowed (a viewer who may join the
     * lane, as wagering needs): opens the player from the home tab's headline of the session.
     */
    private fun openPlayer(candy: Int): ParticipantPlayerActivity {
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        driver.register("キャンディ")
        val koin = GlobalContext.get()
        me = koin.get<AuthenticateLocalRepository>().get()!!.id.rawValue
        runBlocking(Dispatchers.IO) { koin.get<CachedFollowRepository>().follow(UserIdImpl(ARTIST), null) }
        val main = driver.launch().awaitScreen(MainActivity::class.java)
        val headlines = { main.findViewById<RecyclerView>(R.id.headline_recyclerView) }
        val index = { (headlines()?.adapter as? HeadlineViewAdapter)?.currentList?.indexOfFirst { it.title == TITLE } ?: -1 }
        check(driver.settle(15_000) { index() >= 0 }) { driver.describe() }
        control.grantCandy(me, candy)
        headlines().scrollToPosition(index())
        driver.settle(300)
        headlines().findViewHolderForAdapterPosition(index())!!.itemView.performClick()
        return driver.awaitScreen(ParticipantPlayerActivity::class.java, 15_000)
    }

    /** A tap on the wager button: pressed and let go at once. */
    private fun tap(button: WagerButtonBase) {
        val image = button.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        driver.settle(50)
    }

    private fun indicator(player: ParticipantPlayerActivity) = driver.texts(player.binding.wageredIndicator).firstOrNull()

    private fun tier(player: ParticipantPlayerActivity) =
        (player.binding.tierStyleOwnerInfo as ViewGroup).descendants().filterIsInstance<TierAnimationView>().single().tier

    private fun storeView(player: ParticipantPlayerActivity) =
        (player.supportFragmentManager.findFragmentById(R.id.storeFragmentView) as? InPlayerStoreFragment)?.view

    /** Opens the in-player store and waits for the server's candy menu; returns the store's view. */
    private fun openStore(player: ParticipantPlayerActivity): View {
        player.findViewById<View>(R.id.openStore).performClick()
        check(driver.settle(15_000) { storeView(player)?.findViewById<RecyclerView>(R.id.candyItems)?.childCount == 3 }) { driver.describe() }
        return storeView(player)!!
    }

    private fun awaitDialogView(id: Int): View {
        var dialog: Dialog? = null
        check(driver.settle(10_000) { dialog = driver.dialog(); dialog?.findViewById<View>(id)?.run { isEnabled && hasOnClickListeners() } == true }) { driver.describe() }
        return dialog!!.findViewById(id)
    }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    private fun stubserver.Control.wagered() = StubServer.state.wageredAmount(me, ARTIST)

    private companion object {
        const val TITLE = "Morning acoustic live"
        const val ARTIST = "1001"
    }
}
