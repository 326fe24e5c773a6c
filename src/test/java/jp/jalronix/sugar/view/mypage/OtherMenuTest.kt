package jp.jalronix.sugar.view.mypage

import android.content.DialogInterface
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.ChatMuteImpl
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.selectplan.FullScreenSelectPlanActivity
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The other menu, started from its own intent as My page starts it, and the plan select screen it opens. */
@RunWith(SugarTestRunner::class)
@Config(qualifiers = "ja-rJP")
class OtherMenuTest {
    private var playStore = true
    private val driver by lazy { AppDriver(playStore) }

    /** Exceptions that reach the main thread's handler: on Android the app would end there. */
    private val crashes = mutableListOf<Throwable>()

    @After
    fun close() {
        Thread.currentThread().uncaughtExceptionHandler = null
        driver.close()
    }

    private fun openMenu(): OtherMenuActivity {
        driver.register("Yuki").launch()
        driver.open(OtherMenuActivity.create(driver.awaitScreen(MainActivity::class.java)))
        return driver.awaitScreen(OtherMenuActivity::class.java)
    }

    private fun OtherMenuActivity.choose(position: Int) =
        findViewById<ListView>(R.id.listView).let { it.performItemClick(it.getChildAt(position), position, position.toLong()) }

    /** Waits for an alert showing [text] and presses its [button], if one is given. */
    private fun answer(text: String, button: Int? = null) {
        check(driver.settle(10_000) {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && text in driver.texts(it.window!!.decorView) } == true
        }) { driver.describe() }
        button?.let { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(it).performClick() }
        driver.settle(300)
    }

    @Test
    fun clearingTheBlockListUnmutesChatUsersAndRestoreCountsPlaysPurchases() {
        val menu = openMenu()
        val mutes = GlobalContext.get().get<ChatMuteRepository>()
        // a chat user muted in the player (its mute stores this entry; the player drops their chat while it is there)
        mutes.store(ChatMuteImpl(UserIdImpl("2002"), LocalDateTime.now()))
        assertEquals(listOf("ブロックの解除", "定期購入の復元", "プランの選択", "SUGAR"), driver.texts(menu.window.decorView))

        menu.choose(0)
        answer("ブロックしたすべてのユーザーのブロックを解除します。よろしいですか?", DialogInterface.BUTTON_NEGATIVE)
        assertNotNull(mutes.get(UserIdImpl("2002")))
        menu.choose(0)
        answer("ブロックしたすべてのユーザーのブロックを解除します。よろしいですか?", DialogInterface.BUTTON_POSITIVE)
        answer("ブロックを解除しました")
        assertNull(mutes.get(UserIdImpl("2002")))

        // a subscription bought elsewhere is on the server, but restore re-sends only Play's purchases: none here
        StubServer.control.recordSubscription(GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue, 2)
        menu.choose(1)
        answer("定期購入の復元が完了しました(0件)")
    }

    /**
     * On a phone without Play, plan select can't price the tiers: the page shows none, only its footer, and the app goes on.
     * The footer's terms open once a touch, not again when the page is recreated.
     */
    @Test
    fun planSelectWithoutPlayShowsNoTierAndTheAppGoesOn() {
        playStore = false
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        openMenu().choose(2)
        val page = driver.awaitScreen(FullScreenSelectPlanActivity::class.java)
        driver.settle(3_000)
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(listOf("特定商取引法に基づく表記"), driver.texts(page.window.decorView))

        // the terms open once a touch: recreated (a rotation) after coming back, the page doesn't open them again
        driver.clickText(page.window.decorView, "特定商取引法に基づく表記")
        driver.awaitScreen(StaticWebViewActivity::class.java).finish()
        driver.awaitScreen(FullScreenSelectPlanActivity::class.java)
        driver.recreate()
        driver.settle(1_000)
        assertTrue(driver.current is FullScreenSelectPlanActivity)
    }

    /**
     * With Play answering (no products, nothing bought), plan select shows the configured tiers with no price, none
     * current; once the subscription server holds a plan for this account, plan select shows that tier as current.
     */
    @Test
    fun planSelectShowsTheTiersAndTheCurrentPlanFromTheServer() {
        val menu = openMenu()
        menu.choose(2)
        val page = driver.awaitScreen(FullScreenSelectPlanActivity::class.java)
        check(driver.settle(10_000) { "《購入不可》 / 月" in driver.texts(page.window.decorView) }) { driver.describe() }
        assertTrue("プレミアムフォロー 1人プラン" in driver.texts(page.window.decorView))
        assertFalse("加入中" in driver.texts(page.window.decorView))

        page.finish()
        StubServer.control.recordSubscription(GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue, 1)
        driver.awaitScreen(OtherMenuActivity::class.java).choose(2)
        val again = driver.awaitScreen(FullScreenSelectPlanActivity::class.java)
        check(driver.settle(10_000) { "加入中" in driver.texts(again.window.decorView) }) { driver.describe() }
    }
}
