/*
 * Exercises the home tab end to end, with StubServer as the backend. Each test registers a user
 * under a name no other test uses, launches the app through AppDriver and acts on real views.
 * Expected values are read from StubServer.state inside synchronized(StubServer.state) blocks. The
 * helpers find artist rows by their texts and poll with driver.settle until a row shows a label.
 * They also ask the server state whether a follow exists.
 */
package jp.jalronix.sugar.view.top.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.announcement.AnnouncementListActivity
import jp.jalronix.sugar.view.player.AnonymousSessionArgument
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity
import jp.jalronix.sugar.view.top.BannedActivity
import jp.jalronix.sugar.view.top.home.headline.HeadlineViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import stubserver.StubServer

@RunWith(SugarTestRunner::class)
class HomeTabTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Registers [name], launches the app and waits for the home tab's artist list. */
    private fun home(name: String): MainActivity {
        driver.register(name).launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        // If the Kaito Mori row has not appeared within 15 000 ms, check fails with
        // driver.describe() as its message; that row stands for a loaded artist list.
        check(driver.settle(15_000) { artistRow(main, "Kaito Mori") != null }) { driver.describe() }
        return main
    }

    private fun artistRow(main: Activity, name: String): View? {
        val list = main.findViewById<RecyclerView>(R.id.artist_search_recycler_view) ?: return null
        // Only rows currently attached to the RecyclerView are searched, so an artist scrolled out
        // of view yields null, just as an absent one does.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in driver.texts(it) }
    }

    /**
     * Becomes true once the named row is present and its texts include text; a missing row keeps
     * the check false.
     */
    private fun rowShows(main: Activity, name: String, text: String) =
        driver.settle { artistRow(main, name)?.let { text in driver.texts(it) } == true }

    private fun userId(name: String) = synchronized(StubServer.state) {
        // single throws unless exactly one account has this profile name, which is why each test
        // registers a distinct name.
        StubServer.state.accounts.values.single { it.profile?.name == name }.id
    }

    private fun follows(name: String, artist: String) = synchronized(StubServer.state) {
        // True when the server state holds a follow of this artist id by this user.
        StubServer.state.follow(userId(name), artist) != null
    }

    private fun headlines(main: Activity) = main.findViewById<RecyclerView>(R.id.headline_recyclerView)

    private fun tapHeadline(main: Activity, title: String) {
        val list = headlines(main)
        val index = (list.adapter as HeadlineViewAdapter).currentList.indexOfFirst { it.title == title }
        // Scrolls first because findViewHolderForAdapterPosition returns holders only for laid-out
        // rows, and the 300 ms settle lets that layout run.
        list.scrollToPosition(index)
        driver.settle(300)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun homeShowsTheServersHeadlinesArticlesAndArtists() {
        val main = home("ホーム一郎")
        val (current, articles) = synchronized(StubServer.state) {
            // Reads the titles of sessions that are not archived, and the article count, together
            // under one lock.
            StubServer.state.sessions.values.filter { it.state != "archived" }.map { it.title }.toSet() to StubServer.state.articles.size
        }
        // live and coming sessions; the archived ones the server sends are left out
        assertEquals(current, (headlines(main).adapter as HeadlineViewAdapter).currentList.map { it.title }.toSet())
        assertEquals(articles, main.findViewById<RecyclerView>(R.id.articleLinks_recyclerView).adapter!!.itemCount)
        // The artist name is the failure message, so a failure names the missing row.
        listOf("Aoi Hoshino", "Ren Takeda", "Mio Sakurai").forEach { assertNotNull(it, artistRow(main, it)) }

        main.findViewById<RecyclerView>(R.id.articleLinks_recyclerView).getChildAt(0).performClick()
        driver.settle(200)
        // The first article row opens its URL in another app. The expected URL is the second
        // element of the server's first article pair, and single demands exactly one caught
        // intent.
        assertEquals(StubServer.state.articles.first().second, driver.otherAppIntents.single().data.toString())
    }

    @Test
    fun followingWithAPasswordAfterAWrongOneThenUnfollowing() {
        val main = home("ホーム三郎")
        artistRow(main, "Mio Sakurai")!!.findViewById<View>(R.id.followButton).performClick()

        // Submits a password the server rejects and dismisses the error, so the password dialog
        // comes back for a second try.
        driver.awaitDialog("パスワードを入力してください").findViewById<EditText>(R.id.followPasswordInput).setText("momo")
        driver.clickInDialog("送信")
        driver.clickInDialog("OK") // the server refused it
        driver.awaitDialog("パスワードを入力してください").findViewById<EditText>(R.id.followPasswordInput).setText("sakura")
        driver.clickInDialog("送信")
        driver.clickInDialog("あとで") // the notification pre-prompt
        driver.clickInDialog("キャンセル") // she is live: not now
        assertTrue(rowShows(main, "Mio Sakurai", "フォロー中"))
        assertTrue(follows("ホーム三郎", "1003"))

        // On a followed row, the same button unfollows at once, with no dialog to answer.
        artistRow(main, "Mio Sakurai")!!.findViewById<View>(R.id.followButton).performClick()
        assertTrue(rowShows(main, "Mio Sakurai", "未フォロー"))
        assertFalse(follows("ホーム三郎", "1003"))
    }

    @Test
    fun anArtistWithPremiumFollowIsFollowedAndUnfollowedThroughTheFollowMenu() {
        val main = home("ホーム八郎")
        artistRow(main, "Ren Takeda")!!.findViewById<View>(R.id.followButton).performClick()
        // This artist's follow button opens a premium-follow offer, and regularFollowArea takes
        // the plain follow instead.
        driver.awaitDialog("Ren Takedaをプレミアムフォローしよう").findViewById<View>(R.id.regularFollowArea).performClick()
        driver.clickInDialog("あとで")
        driver.clickInDialog("キャンセル")
        assertTrue(rowShows(main, "Ren Takeda", "フォロー中"))
        assertTrue(follows("ホーム八郎", "1002"))

        artistRow(main, "Ren Takeda")!!.findViewById<View>(R.id.followButton).performClick()
        // Unlike in the previous test, unfollowing here goes through a dialog.
        driver.awaitDialog("フォローをやめる").findViewById<View>(R.id.unFollowButton).performClick()
        assertTrue(rowShows(main, "Ren Takeda", "未フォロー"))
        assertFalse(follows("ホーム八郎", "1002"))
    }

    @Test
    fun theBadgeShowsUnreadAnnouncementsUntilTheListIsSeen() {
        val main = home("ホーム四郎")
        // The badge is looked up once, and the same view is checked again after the announcement
        // list closes.
        val badge = main.findViewById<View>(R.id.badge)
        assertTrue(driver.settle { badge.isShown })

        main.findViewById<View>(R.id.logo_help_icon).performClick()
        val list = driver.awaitScreen(AnnouncementListActivity::class.java)
        val titles = synchronized(StubServer.state) { StubServer.state.announcements.map { it.title } }
        assertTrue(driver.settle { driver.texts(list.window.decorView).containsAll(titles) })
        list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        driver.settle(200)
        // Tapping an announcement opens a URL under the stub server's /announcements/ path in
        // another app.
        assertTrue(driver.otherAppIntents.single().data.toString().startsWith(StubServer.baseUrl + "/announcements/"))

        list.onBackPressedDispatcher.onBackPressed()
        driver.awaitScreen(MainActivity::class.java)
        // A fixed 2 000 ms settle rather than a poll, because the assertion waits for the badge to
        // disappear.
        driver.settle(2_000)
        assertFalse(badge.isShown)
    }

    @Test
    fun anOnlineHeadlineOpensThePlayerOrSaysWhyNot() {
        // The session is started before the home loads so its headline is listed, and the returned
        // handle lets the test end it later.
        val ended = StubServer.control.startSession("1004", "Short piano live")
        val main = home("ホーム五郎")
        // Intents for ParticipantPlayerActivity are collected in driver.heldIntents, which the
        // checks below count.
        driver.hold(ParticipantPlayerActivity::class.java)

        tapHeadline(main, "Morning acoustic live")
        assertTrue(driver.settle { driver.heldIntents.isNotEmpty() })
        val argument = driver.heldIntents.single().getParcelableExtra<AnonymousSessionArgument>(ParticipantPlayerActivity.ARGUMENT)!!
        // The player argument carries the tapped headline's session, here id 5001.
        assertEquals("5001", argument.session.id.rawValue)

        tapHeadline(main, "Supporters-only session") // 403: followers only
        driver.awaitDialog("このライブを見るにはアーティストのフォローが必要です")
        driver.clickInDialog("閉じる")
        StubServer.control.disconnect(ended) // 404: over since the home loaded
        tapHeadline(main, "Short piano live")
        driver.awaitDialog("このライブはすでに終了しています")
        // Only the first tap reached the player; the two refused sessions added no intent.
        assertEquals(1, driver.heldIntents.size)
    }

    @Test
    fun backFromAnotherTabReturnsHomeThenLeaves() {
        val main = home("ホーム六郎")
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        tabs.selectedItemId = R.id.navigation_mypage
        assertTrue(driver.settle { main.findViewById<View>(R.id.artist_search_recycler_view) == null })
        // The first back switches to the home tab instead of leaving; the second, with home
        // already selected, finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(driver.settle { artistRow(main, "Kaito Mori") != null })
        assertEquals(R.id.navigation_home, tabs.selectedItemId)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aBannedUserIsSentToTheBannedScreen() {
        driver.register("ホーム七郎")
        StubServer.control.ban(userId("ホーム七郎"))
        // what a token expiry does: the caches go, and the profile is fetched again
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<CacheCleaner>().execute() }
        driver.launch()
        driver.awaitScreen(BannedActivity::class.java)
    }
}
