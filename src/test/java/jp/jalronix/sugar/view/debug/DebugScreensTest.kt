/*
 * Each test opens debug screens through AppDriver and checks them by walking their view trees. The
 * helpers work together: touch sends raw down and up events, under collects views of one type
 * beneath a root, and pass advances the app's clock through settle. animating combines under with
 * Lottie's state. Several tests open one screen after another within a single run, each from its
 * own create Intent, so any state a screen leaves behind is still there for the next one.
 */
package jp.jalronix.sugar.view.debug

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.github.jinatonic.confetti.ConfettiView
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.debug.purchase.PurchaseDebugActivity
import jp.jalronix.sugar.view.player.heart.ClickControlHeartParticleView
import jp.jalronix.sugar.view.player.heart.RateControlHeartParticleView
import jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView
import jp.jalronix.sugar.view.player.wager.animations.CountUpAnimationView
import jp.jalronix.sugar.view.store.InPlayerStoreFragment
import jp.jalronix.sugar.view.support.SupportMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The debug screens: the support menu's debug list opens each; then each screen, opened from the Intent that the list
 * starts it with (`create`), and its buttons.
 */
@RunWith(SugarTestRunner::class)
class DebugScreensTest {
    /**
     * Animations are turned on for this driver, since several checks look for running Lottie
     * animations and view animations.
     */
    private val driver = AppDriver().showAnimations()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()

    @After
    fun close() = driver.close()

    @Test
    fun supportMenusDebugListOpensEachDebugScreen() {
        // the default environment (dev) has debugging on
        driver.register("デバッグ").launch().awaitScreen(MainActivity::class.java)
        // The support menu is opened straight from its own Intent, once the tabs have appeared.
        driver.open(SupportMenuActivity.create(app))
        val menu = driver.awaitScreen(SupportMenuActivity::class.java)
        val list = menu.findViewById<ListView>(R.id.listView)
        val screens = mapOf(
            "ReceiveViewレイアウト確認" to ReceiveViewDebugActivity::class.java,
            "当選状態ポップアップ" to LotStateNotificationDebugActivity::class.java,
            "プレイヤー内テスト" to InPlayerStoreDebugActivity::class.java,
            "課金テスト" to PurchaseDebugActivity::class.java,
            "金平糖飛翔" to FlyingCandyDebugActivity::class.java,
            "ハートアニメーション" to HeartParticleDebugActivity::class.java,
            "Tier表示" to TierIndicatorDebugActivity::class.java,
            "カウントアップ" to CountUpAnimationDebugActivity::class.java,
            "facebookログイン" to FacebookLoginDebugActivity::class.java,
            "Notification" to NotificationDebugActivity::class.java,
        )
        for ((label, screen) in screens) {
            // Entries carry the debug prefix before the label; single throws if no entry or more
            // than one has that text, so a renamed or duplicated entry fails here.
            val position = (0 until list.count).single { list.getItemAtPosition(it) == "【デバッグ】$label" }
            // Items are clicked only once the list reports itself enabled.
            check(driver.settle { list.isEnabled })
            // No item view is passed, just the position and id 0.
            list.performItemClick(null, position, 0)
            // Each screen is finished, and the menu is awaited again, so the next click lands on
            // the menu.
            driver.awaitScreen(screen).finish()
            driver.awaitScreen(SupportMenuActivity::class.java)
        }
    }

    /**
     * Builds one MotionEvent at (1, 1) with the down and event times set to now, and dispatches it
     * straight to the view rather than through its window.
     */
    private fun touch(view: View, action: Int) =
        SystemClock.uptimeMillis().let { view.dispatchTouchEvent(MotionEvent.obtain(it, it, action, 1f, 1f, 0)) }

    /**
     * Walks the tree depth first, root first: a FrameLayout holding a LottieAnimationView gives
     * that one child when Lottie's type is asked for, and a non-ViewGroup gives only itself or
     * nothing.
     */
    private fun <T : View> under(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { under(g.getChildAt(it), type) } } ?: emptyList())

    /** Lets the app run until its clock has moved on by [millis] (settle's own timeout is real time). */
    private fun pass(millis: Long) = (SystemClock.uptimeMillis() + millis).let { end -> driver.settle { SystemClock.uptimeMillis() >= end } }

    /**
     * True if any Lottie view at or below root is playing now.
     */
    private fun animating(root: View) = under(root, LottieAnimationView::class.java).any { it.isAnimating }

    @Test
    fun countUpFlyingCandyAndTierScreensAnimateFromTheirButtons() {
        val countUp = driver.open(CountUpAnimationDebugActivity.create(app)).awaitScreen(CountUpAnimationDebugActivity::class.java)
        val counter = countUp.findViewById<CountUpAnimationView>(R.id.countUp)
        val hold = countUp.findViewById<View>(R.id.countUpButton)
        // The button is held down and not released, so the count keeps going up.
        touch(hold, MotionEvent.ACTION_DOWN)
        // While held, the count must reach at least 3.
        assertTrue(driver.settle { counter.count >= 3 })
        // the first count plays the halo
        assertTrue(animating(counter))
        // Once released, the count has to stop: it must not change over 300 ms of app time.
        touch(hold, MotionEvent.ACTION_UP)
        val held = counter.count
        pass(300)
        assertEquals(held, counter.count)
        // The view shows the number it stopped at.
        assertTrue(held.toString() in driver.texts(counter))
        countUp.findViewById<View>(R.id.resetButton).performClick()
        // Reset takes effect at once, with no settle needed.
        assertEquals(0, counter.count)

        val candy = driver.open(FlyingCandyDebugActivity.create(app)).awaitScreen(FlyingCandyDebugActivity::class.java)
        val wager = candy.findViewById<ViewGroup>(R.id.wagerButton)
        val flying = candy.findViewById<ViewGroup>(R.id.flyingCandyView)
        // The wager button starts at 0.
        assertEquals(listOf("0"), driver.texts(wager))
        candy.findViewById<View>(R.id.resetButton).performClick()
        // Reset fills it to 9,999, shown with a thousands separator.
        assertEquals(listOf("9,999"), driver.texts(wager))
        // Children already in the flying view before the tap; the check below compares against
        // this count.
        val layers = flying.childCount
        // a tap sends one candy, which flies to the target and is gone when it arrives
        touch(wager.getChildAt(0), MotionEvent.ACTION_DOWN)
        touch(wager.getChildAt(0), MotionEvent.ACTION_UP)
        // The candy is added at once, as one more child.
        assertEquals(layers + 1, flying.childCount)
        // It is removed when it arrives, so the count returns to what it was.
        assertTrue(driver.settle { flying.childCount == layers })

        val tiers = driver.open(TierIndicatorDebugActivity.create(app)).awaitScreen(TierIndicatorDebugActivity::class.java)
        // Every TierAnimationView anywhere in the window.
        val indicators = under(tiers.window.decorView, TierAnimationView::class.java)
        // The screen lays out 18 indicators.
        assertEquals(18, indicators.size)
        tiers.findViewById<View>(R.id.tier4button).performClick()
        // 100 ms of app time lets each indicator start its animation.
        pass(100)
        // After the tier4 button, every indicator reports tier 3 and is playing a Lottie
        // animation.
        assertTrue(indicators.all { it.tier == 3 && animating(it) })
        // from tier 1, each plays the change to tier 4 (its file is named by the new tier first)
        val toFourFromOne = LottieCompositionFactory.fromAssetSync(app, "tierIndicator/tier04-01.json").value
        assertTrue(indicators.all { indicator -> under(indicator, LottieAnimationView::class.java).any { it.composition === toFourFromOne } })
        // Holding the vibration button gives every indicator a view animation; it is released at
        // the end.
        val shake = tiers.findViewById<View>(R.id.vibrationButton)
        touch(shake, MotionEvent.ACTION_DOWN)
        pass(100)
        assertTrue(indicators.all { indicator -> under(indicator, LottieAnimationView::class.java).any { it.animation != null } })
        touch(shake, MotionEvent.ACTION_UP)
    }

    @Test
    fun heartLotStateAndReceiveViewScreensFollowTheirButtons() {
        val hearts = driver.open(HeartParticleDebugActivity.create(app)).awaitScreen(HeartParticleDebugActivity::class.java)
        val mine = hearts.findViewById<ClickControlHeartParticleView>(R.id.myHeart)
        val others = hearts.findViewById<RateControlHeartParticleView>(R.id.otherHeart)
        // One click sends one heart.
        hearts.findViewById<View>(R.id.sendHeart).performClick()
        // Exactly one confetti view appears under the user's own hearts.
        assertEquals(1, under(mine, ConfettiView::class.java).size)
        // the made-up score rises every 5 seconds, and the rise sends the others' hearts
        assertTrue(driver.settle(20_000) { under(others, ConfettiView::class.java).isNotEmpty() })
        // The text view shows exactly one text, which starts with the last score.
        assertTrue(driver.texts(hearts.findViewById(R.id.textView)).single().startsWith("lastScore : "))

        val lot = driver.open(LotStateNotificationDebugActivity.create(app)).awaitScreen(LotStateNotificationDebugActivity::class.java)
        val popup = lot.findViewById<View>(R.id.lotStatus)
        val shows = mapOf(
            R.id.chance to listOf("チャンス!"),
            R.id.promoteWager to listOf("キャンディを贈って当選のチャンスを上げよう!"),
            R.id.lotting to listOf("再抽選中…"),
            R.id.talking to listOf("あなたが選ばれました!", "通話中"),
        )
        // Each button is clicked in the map's order; every state replaces the popup's texts, and
        // the talking state shows two texts.
        for ((button, texts) in shows) {
            lot.findViewById<View>(button).performClick()
            pass(300)
            assertEquals(texts, driver.texts(popup))
            // The state's first text is the message if the popup isn't animating.
            assertTrue(texts.first(), animating(popup))
        }
        lot.findViewById<View>(R.id.resetButton).performClick()
        // Reset clears the popup's texts, though not necessarily at once.
        assertTrue(driver.settle { driver.texts(popup).isEmpty() })

        val receive = driver.open(ReceiveViewDebugActivity.create(app)).awaitScreen(ReceiveViewDebugActivity::class.java)
        val view = receive.findViewById<View>(R.id.receiveView)
        // the HLS view, or one WebRTC view per shown area: the talker, the selected user, each collaborator
        val shows2 = mapOf(
            R.id.buttonHLS to listOf("HLS"),
            R.id.buttonFalse0 to listOf("WebRtc"),
            R.id.buttonTrue0 to listOf("WebRtc", "WebRtc"),
            R.id.buttonFalse1 to listOf("WebRtc", "WebRtc"),
            R.id.buttonTrue1 to listOf("WebRtc", "WebRtc", "WebRtc"),
        )
        for ((button, texts) in shows2) {
            receive.findViewById<View>(button).performClick()
            pass(100)
            // The view's texts are compared in order; for example, the last button gives three
            // WebRtc views.
            assertEquals(texts, driver.texts(view))
        }
    }

    @Test
    fun notificationScreenPostsEachNotification() {
        // This screen needs no registered user.
        val screen = driver.open(NotificationDebugActivity.create(app)).awaitScreen(NotificationDebugActivity::class.java)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Titles are read from each posted notification's "android.title" extra; as a set,
        // duplicate posts count once.
        fun titles() = manager.allNotifications.map { it.extras.getCharSequence("android.title").toString() }.toSet()
        val posts = listOf(
            R.id.scheduledSessionNotificationButton to "Taroのライブの予定が決まりました",
            R.id.sessionStartNotificationButton to "Title",
            R.id.incomingCallNotificationButton to "着信",
            R.id.newComerNotificationButton to "テストがSUGARに登場しました",
        )
        for ((button, title) in posts) {
            screen.findViewById<View>(button).performClick()
            // Each button must post its notification, and the expected title is the message if it
            // doesn't.
            assertTrue(title, driver.settle { title in titles() })
        }
        // Cancelling the incoming call removes only that notification.
        screen.findViewById<View>(R.id.cancelIncomingCallNotificationButton).performClick()
        pass(100)
        // The other three are still posted.
        assertEquals(posts.map { it.second }.toSet() - "着信", titles())
    }

    @Test
    fun purchaseScreenBuysTheServersCandyWithCoinsAndTheInPlayerStoreOpensAndCloses() {
        // Play reachable but listing none of the coin products: the list holds the server's candy menu alone
        driver.register("debug")
        // The local account made by register; the !! requires that registration has stored it.
        val me = GlobalContext.get().get<AuthenticateLocalRepository>().get()!!.id.rawValue
        // The server credits 300 coins to this user before the purchase screen loads.
        StubServer.control.grantCoins(me, 300)
        val purchase = driver.open(PurchaseDebugActivity.create(app)).awaitScreen(PurchaseDebugActivity::class.java)
        val list = purchase.findViewById<RecyclerView>(R.id.recyclerView)
        // Three rows, the balance shown first, and a click listener on the first row's button must
        // all come within 10 seconds.
        assertTrue(driver.settle(10_000) {
            list.childCount == 3 && driver.texts(purchase.window.decorView).firstOrNull() == "コイン残高: 300" &&
                list.getChildAt(0).findViewById<View>(R.id.button).hasOnClickListeners() // bound on the next frame
        })
        // The first row: the buy button, 10 candies, and their price of 100 coins.
        assertEquals(listOf("購入", "こんぺいとう x 10", "100コイン"), driver.texts(list.getChildAt(0)))
        list.getChildAt(0).findViewById<View>(R.id.button).performClick()
        // Buying asks for confirmation, then gives a warning, then reports the purchase, and each
        // is answered with OK.
        driver.awaitDialog("10個を100枚消費して購入する？")
        driver.clickInDialog("OK")
        driver.awaitDialog("対応してないアーティストもいるけどほんとに買う？")
        driver.clickInDialog("OK")
        driver.awaitDialog("コイン買いました")
        driver.clickInDialog("OK")
        // The coins fall by the price and the candy rises by the amount: 300 - 100 = 200 coins and
        // 0 + 10 = 10 candies.
        assertTrue(driver.settle { driver.texts(purchase.window.decorView).take(2) == listOf("コイン残高: 200", "こんぺいとう残高: 10") })

        val store = driver.open(InPlayerStoreDebugActivity.create(app)).awaitScreen(InPlayerStoreDebugActivity::class.java)
        // Showing the store puts an InPlayerStoreFragment into the container.
        store.findViewById<View>(R.id.showStore).performClick()
        assertTrue(driver.settle { store.supportFragmentManager.findFragmentById(R.id.storeFragmentView) is InPlayerStoreFragment })
        // Touching the close area removes it, leaving the container empty.
        store.findViewById<View>(R.id.touchCloseArea).performClick()
        assertTrue(driver.settle { store.supportFragmentManager.findFragmentById(R.id.storeFragmentView) == null })
    }

    @Test
    fun facebookLoginShowsTheSignedInProfile() {
        // The name that the driver's Facebook login answers with; it must be set before the login
        // starts.
        driver.facebookUser = "Debug Taro"
        val screen = driver.open(FacebookLoginDebugActivity.create(app)).awaitScreen(FacebookLoginDebugActivity::class.java)
        screen.findViewById<View>(R.id.facebookLogin).performClick()
        // the SDK's login (FacebookActivity) in the browser, back through its redirect; the screen asks Graph for the profile
        check(driver.settle(10_000) { driver.current === screen && "Debug Taro" in driver.texts(screen.window.decorView) }) { driver.describe() }
        // ViewModelProvider on the screen returns the view model the screen already holds, so this
        // reads the screen's own login state; the !! requires the LiveData to hold a value.
        assertTrue(ViewModelProvider(screen)[FacebookLoginDebugViewModel::class.java].isLoggedIn().value!!)
    }
}
