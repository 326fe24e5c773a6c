package jp.jalronix.sugar.view.player

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.net.URL
import java.net.URLDecoder
import javax.net.ssl.HttpsURLConnection
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.session.OtherSessionUnderlyingImpl
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.player.closing.ClosingModeFragment
import jp.jalronix.sugar.view.registration.WelcomeActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Watching a live session: the app opens the player for a session it has loaded (ActionsToArtistApplication.openPlayer,
 * as the live-now suggestion does) or from a notification, against the replacement servers' HLS, SSE, chat, hearts
 * and tracking endpoints, driven by their control API. The playlists load through HttpLiveStreamingImpl's ExoPlayer
 * over the Cronet stand-in (stubs/libs/org/chromium/net/impl).
 */
@RunWith(SugarTestRunner::class)
class ParticipantPlayerActivityTest {
    private val driver = AppDriver()
    private val control get() = StubServer.control
    private val live get() = StubServer.state.sessions.getValue(SESSION).live

    @After
    fun close() {
        driver.close()
        // the server lives as long as the JVM: the session goes back to how the seed has it for other tests, its
        // streams closed by the app's end
        val end = System.currentTimeMillis() + 10_000
        while (control.openStreams(SESSION).isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        if ("2001" in live.lane) control.removeParticipant(SESSION, "2001")
        if (StubServer.state.sessions.getValue(SESSION).state != "online") control.goLive(SESSION)
    }

    @Test
    fun followerWatchesChatsSendsHeartsMutesAndSeesTheLiveClose() {
        val player = openPlayer(SESSION, follow = ARTIST)
        val me = StubServer.state.accounts.keys.last()

        // the source chunklist of the session's playlist plays; the lane and the chat come through the streams
        assertTrue(driver.settle(30_000) { chunklist(player)?.endsWith("/${SESSION}_source/chunklist.m3u8") == true })
        control.addParticipant(SESSION, "2001")
        control.chat(SESSION, "2002", "こんにちは")
        assertTrue(driver.settle(15_000) { chats(player).contains("こんにちは") })
        val lane = player.playerCore!!.participantListViewDataStore
        assertTrue(driver.settle(15_000) { lane.data.map { it.id.rawValue } == listOf("2002", "2001") })
        assertTrue(me in live.watchers)

        // a chat line of my own shows once: the stream's echo of it is skipped
        player.findViewById<View>(R.id.openChat).performClick()
        driver.settle(300)
        player.binding.chatInput.all<EditText>().single().setText("はじめまして")
        player.binding.chatInput.all<Button>().single().performClick()
        assertTrue(driver.settle(15_000) { chats(player).contains("はじめまして") })
        driver.settle(1_000)
        assertEquals(1, chats(player).count { it == "はじめまして" })

        // two taps go up in one request; another viewer's hearts come back through the stream
        val hearts = live.heartSum
        repeat(2) { player.findViewById<View>(R.id.sendHeart).performClick() }
        assertTrue(driver.settle(15_000) { live.heartSum == hearts + 2 })
        postHearts(3)
        assertTrue(driver.settle(15_000) { player.playerCore!!.heartViewDataStore.heartViewTotalScore == hearts + 5 })

        // muting a chat user removes their lines and keeps new ones out
        player.binding.chatList.all<TextView>().first { it.text == "こんにちは" }.let { (it.parent as View).performLongClick() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.settle(15_000) { !chats(player).contains("こんにちは") })
        control.chat(SESSION, "2002", "まだいますか")
        control.chat(SESSION, ARTIST, "ありがとう")
        assertTrue(driver.settle(15_000) { chats(player).contains("ありがとう") })
        assertFalse(chats(player).contains("まだいますか"))

        // another quality plays the playlist's middle chunklist
        player.findViewById<View>(R.id.setting).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        assertTrue(driver.settle(30_000) { chunklist(player)?.endsWith("/${SESSION}_middle/chunklist.m3u8") == true })

        // the artist reloads every player: a notice while the stream comes back
        control.reloadPlayer(SESSION)
        val reloading = player.getString(R.string.player_reloading_by_owner)
        assertTrue(driver.settle(15_000) { ShadowDialog.getLatestDialog().let { it.isShowing && driver.texts(it.window!!.decorView).contains(reloading) } })
        assertTrue(driver.settle(15_000) { !ShadowDialog.getLatestDialog().isShowing && chunklist(player) != null })
        driver.settle(11_000) // the server drops the streams closed by the reload at its second keep-alive
        assertTrue(driver.settle(15_000) { control.openStreams(SESSION).size == 3 })

        // the session closes: closing mode after its pause, whose share names the artist
        control.disconnect(SESSION)
        assertTrue(driver.settle(20_000) { player.binding.closingModeContainer.visibility == View.VISIBLE })
        val closing = player.supportFragmentManager.findFragmentById(R.id.closingMode) as ClosingModeFragment
        assertTrue(driver.texts(closing.requireView()).contains(player.getString(R.string.layout_closingMode_title)))
        driver.settle(1_000)
        closing.requireView().findViewById<View>(R.id.tweetButton).performClick()
        assertTrue(driver.settle(15_000) { driver.otherAppIntents.isNotEmpty() })
        val share = driver.otherAppIntents.single()
        assertEquals(Intent.ACTION_VIEW, share.action)
        assertTrue(URLDecoder.decode(share.data.toString(), "UTF-8").contains("Aoi Hoshino"))
    }

    @Test
    fun viewerWhoDoesNotFollowWatchesButIsAskedToFollowToChat() {
        val player = openPlayer(SESSION, follow = null)
        val me = StubServer.state.accounts.keys.last()

        assertTrue(driver.settle(30_000) { chunklist(player)?.endsWith("/${SESSION}_source/chunklist.m3u8") == true })
        control.chat(SESSION, "2002", "ようこそ")
        assertTrue(driver.settle(15_000) { chats(player).contains("ようこそ") })
        // tracked with the front token, as no participant token is had
        assertTrue(me in live.watchers)

        player.findViewById<View>(R.id.openChat).performClick()
        driver.settle(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(driver.texts(dialog.window!!.decorView).contains(player.getString(R.string.player_needFollowForSendChatAlert_title)))
        assertFalse(player.binding.chatInput.isShown)
    }

    @Test
    fun liveThatHasEndedOpenedFromANotificationFailsToLoadAndCloses() {
        driver.launch().awaitScreen(WelcomeActivity::class.java)
        val app = ApplicationProvider.getApplicationContext<SugarApplication>()
        // what a `session` push carries, for a session that started long ago and has ended since
        val session = GlobalContext.get().get<Moshi>().adapter(OtherSessionUnderlyingImpl::class.java)
            .fromJson(control.sessionJson("5006"))!!
        app.startActivity(ParticipantPlayerActivity.create(app, SessionUnderlyingArgument(session, PlayerStartFrom.Push))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val player = driver.awaitScreen(ParticipantPlayerActivity::class.java)

        assertTrue(driver.settle(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(driver.texts(dialog.window!!.decorView).contains(player.getString(R.string.player_failedToLoadAlert_message)))
        assertEquals(null, player.playerCore)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.settle(15_000) { player.isFinishing })
    }

    /** From the welcome screen of a new account: follows [follow] (unless null), then opens the player for [sessionId]. */
    private fun openPlayer(sessionId: String, follow: String?): ParticipantPlayerActivity {
        val welcome = driver.launch().awaitScreen(WelcomeActivity::class.java)
        val koin = GlobalContext.get()
        welcome.lifecycleScope.launch {
            follow?.let { koin.get<CachedFollowRepository>().follow(UserIdImpl(it), null) }
            val session = koin.get<SessionRepository>().get(SessionIdImpl(sessionId))
            val presenter = koin.get<ActionsToArtistPresenterProvider>().provide({ welcome }, "test", PlayerStartFrom.Other)
            koin.get<ActionsToArtistApplication>().openPlayer(presenter, session)
        }
        val player = driver.awaitScreen(ParticipantPlayerActivity::class.java)
        // the session's three event streams are open
        assertTrue(driver.settle(15_000) { control.openStreams(sessionId).size == 3 })
        return player
    }

    private fun chunklist(player: ParticipantPlayerActivity): String? =
        (player.binding.receiveView.httpLiveStreamingReceiveView.playerView.player?.currentManifest as? HlsManifest)
            ?.mediaPlaylist?.baseUri

    private fun chats(player: Activity): List<String> = driver.texts(player.findViewById(R.id.chatList))

    /** Hearts from another viewer's app (R7). */
    private fun postHearts(count: Int) {
        val connection = URL("${StubServer.baseUrl}/comm/hearts/$SESSION").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("count=$count".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

    private companion object {
        const val SESSION = "5001"
        const val ARTIST = "1001"
    }
}
