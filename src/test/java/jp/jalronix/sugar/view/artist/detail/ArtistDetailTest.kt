/*
 * Drives the artist detail screen end to end through AppDriver against the stub server. Most tests
 * register a user, launch the app with a deep link or from the tabs, wait until the screen shows
 * an artist, then click and check the screen, its dialogs and the server. Expected follower counts
 * come from StubServer.state, read under its lock, so the screen is compared with what the server
 * holds rather than with fixed numbers. Premium tests set up follows and subscriptions through the
 * Koin container's repositories before the launch, so the screen opens on that state.
 */
package jp.jalronix.sugar.view.artist.detail

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.notification.setting.ArtistNotificationActivity
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity
import jp.jalronix.sugar.view.store.NormalStoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import stubplay.PlayStore
import stubserver.StubServer

@RunWith(SugarTestRunner::class)
class ArtistDetailTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver; close after the
     * test ends that run.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun ArtistDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The count is shown with thousands separators, so commas are removed before parsing: "1,234"
     * becomes 1234.
     */
    private fun ArtistDetailActivity.followerCount() = text(R.id.followerCount).replace(",", "").toInt()

    /**
     * Every read of StubServer.state in these tests holds its lock, and this one does too.
     */
    private fun serverFollowerCount(userId: String) = synchronized(StubServer.state) { StubServer.state.followerCount(userId) }

    /** Waits for the artist screen (from a deep link, or from the tabs) to show its artist. */
    private fun awaitArtist(): ArtistDetailActivity {
        // The activity can exist before its artist has loaded.
        val screen = driver.awaitScreen(ArtistDetailActivity::class.java)
        // The name stays empty until the artist arrives; if it never does, check fails with the
        // driver's description of the screens as its message.
        check(driver.settle { screen.text(R.id.artistName).isNotEmpty() }) { driver.describe() }
        return screen
    }

    private fun open(link: String): ArtistDetailActivity {
        // register returns the driver, so the launch with the link as its data follows straight
        // on.
        driver.register("Yuki").launch(Uri.parse(link))
        return awaitArtist()
    }

    /**
     * Robolectric's latest shown dialog; the cast throws if that dialog isn't an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The row must already be laid out: otherwise findViewHolderForAdapterPosition returns null
     * and the !! throws.
     */
    private fun ArtistDetailActivity.clickMenu(position: Int) =
        findViewById<RecyclerView>(R.id.artistMenus).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun aliasLinkShowsTheArtistFromTheServer() {
        // The https form names the artist by alias; the follower check below shows that "aoi"
        // resolves to user 1001.
        val screen = open("https://sugar.app.example/artists/aoi")

        assertEquals("Aoi Hoshino", screen.text(R.id.artistName))
        assertTrue(driver.texts(screen.window.decorView).contains("Singer-songwriter from Sapporo. Acoustic lives every week."))
        // The server's count for 1001 matches the screen, so the alias led to that user.
        assertEquals(serverFollowerCount("1001"), screen.followerCount())
        assertEquals("Weekend request live", screen.text(R.id.scheduledSessionTitle))
    }

    /** The app's own link form names the user id; an artist without alias can't be shared, nor given candy. */
    @Test
    fun appSchemeLinkShowsTheArtistFromTheServer() {
        val screen = open("sugar-live://artists/1004")

        assertEquals("Kaito Mori", screen.text(R.id.artistName))
        assertTrue(driver.texts(screen.window.decorView).contains("Pianist. Next live soon."))
        assertEquals(serverFollowerCount("1004"), screen.followerCount())
        assertEquals("First piano live", screen.text(R.id.scheduledSessionTitle))
        // User 1004 has no alias, so there is no link to share and the button is hidden but keeps
        // its space.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.shareButton).visibility)
        // One menu instead of the two that an artist with an alias gets (the candy store first,
        // the notification setting second, as the menu test shows).
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.artistMenus).adapter!!.itemCount)
    }

    @Test
    fun unknownAliasStaysOnTheTabs() {
        // "nobody" matches no alias.
        driver.register("Yuki").launch(Uri.parse("https://sugar.app.example/artists/nobody"))
        // The app still reaches the tabs.
        driver.awaitScreen(MainActivity::class.java)

        // For 3 seconds no other screen may take over; settle returns false when its condition
        // never comes true.
        assertFalse(driver.settle(3_000) { driver.current !is MainActivity })
    }

    @Test
    fun homeTabArtistOpensTheArtistScreen() {
        driver.register("Yuki").launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        // The list recycles its rows, so the row is looked up afresh on each call; it yields null
        // until the list exists and a child showing the artist's name is laid out.
        val row = {
            main.findViewById<RecyclerView>(R.id.artist_search_recycler_view)
                ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { "Mio Sakurai" in driver.texts(it) } }
        }
        // The home tab fills from the server, so up to 10 seconds are allowed.
        check(driver.settle(10_000) { row() != null }) { driver.describe() }
        // Clicking the row found above opens the artist screen.
        row()!!.performClick()

        val screen = awaitArtist()
        assertEquals("Mio Sakurai", screen.text(R.id.artistName))
        // The row led to user 1003.
        assertEquals(serverFollowerCount("1003"), screen.followerCount())
    }

    /** Following from the screen (Play asked for the premium price first, none listed): the server and the screen count one more. */
    @Test
    fun followCountsTheNewFollowerOnTheServerAndTheScreen() {
        // 1004 starts unfollowed, so the follow button follows it.
        val screen = open("sugar-live://artists/1004")
        val before = screen.followerCount()

        screen.findViewById<View>(R.id.followButton).performClick()
        // Following shows the notification pre-prompt; the count is checked only after it is
        // dismissed.
        driver.clickInDialog("あとで") // the notification pre-prompt

        // The screen's count catches up asynchronously; for example, 12 before means 13 is
        // awaited.
        assertTrue(driver.settle { screen.followerCount() == before + 1 })
        // The server counted the same new follower.
        assertEquals(before + 1, serverFollowerCount("1004"))
    }

    /** A premium follow (subscription recorded on the server, follow and upgrade through the app) is stopped from the screen. */
    @Test
    fun stoppingAPremiumFollowUnfollowsAndCountsDown() {
        // Registering without launching builds the app's Koin container, so its repositories are
        // available before any screen opens.
        driver.register("Yuki")
        val koin = GlobalContext.get()
        // The repositories call the stub server, so they run blocking on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            val me = koin.get<ProfileRepository>().getMyself().profile.id.rawValue
            // The server records one subscription for this user, and the tokens it issued are read
            // back from its state.
            StubServer.control.recordSubscription(me, 1)
            val tokens = synchronized(StubServer.state) { StubServer.state.subscriptions.getValue(me).tokens }
            // The follow comes first, then the upgrade to premium with the subscription's tokens.
            koin.get<FollowRepository>().follow(UserIdImpl("1002"), null)
            koin.get<FollowRepository>().upgrade(UserIdImpl("1002"), tokens.toSet())
        }
        // The premium follow already exists when the screen opens.
        driver.launch(Uri.parse("sugar-live://artists/1002"))
        val screen = awaitArtist()
        val before = screen.followerCount()
        // Screen and server agree before anything is clicked.
        assertEquals(serverFollowerCount("1002"), before)

        screen.findViewById<View>(R.id.followButton).performClick()
        // Clicking the button on a premium follow asks whether to stop it.
        check(driver.settle { "プレミアムフォローを停止しますか?" in driver.describe() }) { driver.describe() }
        // Each dialog in this flow is answered with its neutral button.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // A second dialog follows, telling the user that the subscription itself has to be
        // cancelled.
        check(driver.settle { "解約の手続きが必要です" in driver.describe() }) { driver.describe() }
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        // Stopping the premium follow also unfollows: for example, 5 becomes 4.
        assertTrue(driver.settle { screen.followerCount() == before - 1 })
        assertEquals(before - 1, serverFollowerCount("1002"))
    }

    /**
     * A premium follow past the plan's limit: Play holds the one-follow plan, whose follow Ren (1002) has; premium
     * following Aoi gets 409 maxPremiumFollow, and the app offers the plans, the one held marked as current.
     */
    @Test
    fun premiumFollowPastThePlansLimitOffersThePlans() {
        // Play must own the plan before registering, so the app's subscription recovery finds it.
        PlayStore.ownSubscription("jp.jalronix.sugar.premium1")
        driver.register("Yuki")
        val koin = GlobalContext.get()
        runBlocking(Dispatchers.IO) {
            // The !! fails the test if recovery finds no subscription.
            val subscription = koin.get<SubscriptionService>().recovery()!!
            koin.get<FollowRepository>().follow(UserIdImpl("1002"), null)
            // With this follow the plan's only premium slot is taken.
            koin.get<FollowRepository>().upgrade(UserIdImpl("1002"), subscription.token)
        }
        driver.launch(Uri.parse("sugar-live://artists/1001"))
        val screen = awaitArtist()

        // 1001 isn't followed yet, so the button offers the follow choices.
        screen.findViewById<View>(R.id.followButton).performClick()
        // Only the premium area is clicked in the follow dialog.
        driver.awaitDialog("Aoi Hoshinoをプレミアムフォローしよう").findViewById<View>(R.id.premiumFollowArea).performClick()
        driver.clickInDialog("あとで") // the notification pre-prompt
        // The server refuses the second premium follow, and the app asks whether to upgrade the
        // plan.
        driver.awaitDialog("プレミアムフォローの上限に達しています。プランをアップグレードしますか?")
        driver.clickInDialog("OK")

        // The plan list is found by the label that marks the plan held.
        val plans = driver.awaitDialog("加入中")
        // The one-person plan is listed in that dialog.
        assertTrue("プレミアムフォロー 1人プラン" in driver.texts(plans.window!!.decorView))
    }

    @Test
    fun liveArtistsIconOpensThePlayer() {
        val screen = open("sugar-live://artists/1001")

        // In the stub data 1001 is live, so clicking the icon opens the player.
        screen.findViewById<View>(R.id.artistIcon).performClick()

        driver.awaitScreen(ParticipantPlayerActivity::class.java)
    }

    @Test
    fun shareSendsTheTemplateWithTheLink() {
        val screen = open("sugar-live://artists/1001")

        screen.findViewById<View>(R.id.shareButton).performClick()
        // No condition: this only lets the app run for 500 ms so the share can start.
        driver.settle(500)

        // Exactly one intent left the app, and the send intent is carried in its EXTRA_INTENT;
        // single throws if there were none or several.
        val send = driver.otherAppIntents.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The template ends with the alias link, not the user id.
        assertEquals("#SUGAR で Aoi Hoshino をチェックしよう!\nhttps://sugar.app.example/artists/aoi",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun menuGivesCandyInTheStoreAndRingsTheArtistsNotificationSetting() {
        val screen = open("sugar-live://artists/1001")

        // The first menu opens the candy store.
        screen.clickMenu(0)
        // The store is closed to get back to the artist.
        driver.awaitScreen(NormalStoreActivity::class.java).finish()
        // Clicking the second menu only works once the artist screen is current again.
        driver.awaitScreen(ArtistDetailActivity::class.java)
        // The same activity is reused, since finishing the store returned to it.
        screen.clickMenu(1)

        val setting = driver.awaitScreen(ArtistNotificationActivity::class.java)
        // The setting screen loads the artist's name on its own, so it is awaited.
        check(driver.settle { "Aoi Hoshino" in driver.texts(setting.window.decorView) }) { driver.describe() }
    }

    @Test
    fun unknownArtistShowsTheConnectionError() {
        // No user 9999 exists on the stub server.
        driver.register("Yuki").launch(Uri.parse("sugar-live://artists/9999"))
        val screen = driver.awaitScreen(ArtistDetailActivity::class.java)

        // The screen still opens, but it shows the connection error text instead of an artist.
        check(driver.settle { "通信に失敗しました。\n通信環境をご確認ください。" in driver.texts(screen.window.decorView) }) {
            driver.describe()
        }
    }
}
