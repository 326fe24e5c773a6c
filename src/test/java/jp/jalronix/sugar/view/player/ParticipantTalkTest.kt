package jp.jalronix.sugar.view.player

import android.Manifest
import android.app.Application
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.player.ConnectionMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.player.notification.LotStateNotificationType
import jp.jalronix.sugar.view.player.setting.PlayerModeSelectTabLayout
import jp.jalronix.sugar.view.registration.WelcomeActivity
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubserver.StubServer

/**
 * Talking with the artist from the player: a follower wins the lottery (allowWebSocket4) or is invited as a
 * collaborator, opens the ROOM WebSocket, makes the WebRTC offer through the app's WebRtcImpl over the org.webrtc
 * stand-in (stubs/libs/org/webrtc), takes the server's answer and ICE candidates, talks, and goes back to HLS; the
 * mode chosen on the mode select screen (My page) decides how the next player joins.
 */
@RunWith(SugarTestRunner::class)
class ParticipantTalkTest {
    private val driver = AppDriver()
    private val control get() = StubServer.control
    private val live get() = StubServer.state.sessions.getValue(SESSION).live

    /** The phone has a front camera, and the app may use it and the microphone. */
    @Before
    fun phone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
    }

    @After
    fun close() {
        driver.close()
        val end = System.currentTimeMillis() + 10_000
        while ((control.openStreams(SESSION).isNotEmpty() || control.connectedUsers(SESSION).isNotEmpty()) &&
            System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun followerInTheLotteryRangeTalksOverWebRtcAndGoesBackToHls() {
        val (player, me) = openPlayer()
        val core = player.playerCore!!
        val rand = StubServer.state.follows.last { it.userId == me && it.artistUserId == ARTIST }.rand

        // a range that leaves my angle out, or a wagered-candy limit above my (nothing): no socket, HLS plays on
        control.runLottery(SESSION, (rand + 90) % 360, (rand + 100) % 360)
        control.runLottery(SESSION, rand - 1, rand + 1, wageredCandyLowerLimit = 10)
        driver.settle(4_000)
        assertFalse(me in control.connectedUsers(SESSION))
        assertFalse(core.connection.useWebRTC)

        // my angle in the range: the socket opens and waits for the go-ahead with the network it is on
        assertTrue(me in control.runLottery(SESSION, rand - 1, rand + 1))
        assertTrue(driver.settle(15_000) { control.isWaitingForRtc(SESSION, me) })
        assertEquals(LotStatus.WAIT, core.playerStatus.lotStatus)

        // the go-ahead: offer (join), the server's answer and candidates, my candidates; then WebRTC plays
        control.allowRTC(SESSION, me)
        assertTrue(driver.settle(15_000) { core.connection.videoTransportProtocol == VideoTransportProtocol.WebRtc })
        val sent = control.receivedFrom(SESSION, me)
        assertTrue(sent.single { it["id"] == "join" }["sdpOffer"].toString().startsWith("v=0"))
        assertTrue(sent.any { it["id"] == "onIceCandidate" && it["purpose"] == "owner" })

        // in the lane, my camera's stills go up as thumbnails; the artist picks me: talking, with the notice
        control.addParticipant(SESSION, me)
        assertTrue(driver.settle(15_000) { me in live.thumbnails })
        control.select(SESSION, me)
        assertTrue(driver.settle(15_000) { core.playerStatus.lotStatus == LotStatus.TALKING })
        assertTrue(driver.settle(5_000) { player.binding.lotStatus.state == LotStateNotificationType.TALKING })

        // the voice follows the headset: plugged in, off the speaker; pulled out, back on it
        val audio = player.getSystemService(AudioManager::class.java)
        val headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()
        audio.isSpeakerphoneOn = true
        shadowOf(audio).addOutputDevice(headset, false)
        player.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1))
        assertTrue(driver.settle(2_000) { !audio.isSpeakerphoneOn })
        shadowOf(audio).removeOutputDevice(headset, false)
        player.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        assertTrue(driver.settle(2_000) { audio.isSpeakerphoneOn })

        // back to HLS: the socket closes, the playlist plays again
        control.removeParticipant(SESSION, me)
        control.disconnectRTC(SESSION, me)
        assertTrue(driver.settle(15_000) { core.connection.videoTransportProtocol == VideoTransportProtocol.HttpLiveStreaming })
        assertTrue(driver.settle(15_000) { me !in control.connectedUsers(SESSION) })
    }

    @Test
    fun invitedCollaboratorJoinsWithAnotherReceiveEndpointAndLeaves() {
        val (player, me) = openPlayer()
        val core = player.playerCore!!

        // the invitation opens the socket with no lottery; the player reconnects as a collaborator
        control.addCollaborator(SESSION, me)
        assertTrue(driver.settle(15_000) { core.reloading })
        assertTrue(driver.settle(15_000) { !core.reloading && control.isWaitingForRtc(SESSION, me) })
        control.allowRTC(SESSION, me)
        assertTrue(driver.settle(15_000) { core.connection.webRtcConnected })
        assertTrue(core.playerStatus.collaborating)

        // the server asks for the selected user's stream: a receive-only offer, answered for that endpoint
        control.requireAdditionalEndpoint(SESSION, me, "selecting")
        assertTrue(driver.settle(15_000) {
            core.connection.endpoint(EndpointPurpose.Selecting)?.signaling?.connected == true
        })
        assertTrue(control.receivedFrom(SESSION, me).any { it["id"] == "addReceiveOnlyEndpoint" && it["purpose"] == "selecting" })

        control.collaboratorLeave(SESSION, me)
        assertTrue(driver.settle(15_000) { !core.connection.useWebRTC && me !in control.connectedUsers(SESSION) })
        assertFalse(core.playerStatus.collaborating)
    }

    @Test
    fun winnerAlreadyConnectedOnAnotherDeviceIsToldSoAndWatchesOnly() {
        val (player, me) = openPlayer()
        val core = player.playerCore!!
        val rand = StubServer.state.follows.last { it.userId == me && it.artistUserId == ARTIST }.rand

        // the same account's socket from another phone
        val token = (core.session as RegisteredOtherSession).token.token
        val other = OkHttpClient().newWebSocket(Request.Builder().url("${StubServer.baseUrl}/room/sockets/$SESSION")
            .header("SUGAR_TOKEN", token).build(), object : WebSocketListener() {})
        try {
            assertTrue(driver.settle(15_000) { me in control.connectedUsers(SESSION) })
            control.runLottery(SESSION, rand - 1, rand + 1)
            driver.awaitDialog(player.getString(R.string.player_detectOtherDeviceError), 15_000)
            assertEquals(ParticipantPlayerMode.WatchOnly, core.playerStatus.mode)
            assertTrue(driver.settle(15_000) { core.connection.mode == ConnectionMode.NotParticipate })
        } finally {
            other.close(1000, null)
        }
    }

    @Test
    fun modeChosenFromMyPageIsSavedAndUsedByTheNextPlayer() {
        driver.register("モード").launch()
        val main = driver.awaitScreen(MainActivity::class.java)
        assertTrue(driver.settle(10_000) { main.findViewById<View>(R.id.bottomNavigation) != null })
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_mypage
        val menu = { main.findViewById<RecyclerView>(R.id.mypageMenuList)?.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(driver.settle(10_000) { menu()?.isShown == true })
        menu()!!.performClick()

        // full watch at first; image only chosen, then done
        val select = driver.awaitScreen(ModeSelectPlayerActivity::class.java)
        val tabs = { select.findViewById<PlayerModeSelectTabLayout>(R.id.modeSelectTabLayout) }
        assertTrue(driver.settle(10_000) { tabs().playerStatus != null })
        assertEquals(ParticipantPlayerMode.FullWatch, tabs().playerMode)
        select.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        driver.settle(300)
        select.findViewById<View>(R.id.completeButton).performClick()
        driver.awaitScreen(MainActivity::class.java)
        assertEquals(ParticipantPlayerMode.ImageOnly, GlobalContext.get().get<PlayerSettingLocalRepository>().participant().preferMode)

        // the next player: image only, the microphone without the camera
        val core = openPlayer { main }.first.playerCore!!
        assertEquals(ParticipantPlayerMode.ImageOnly, core.playerStatus.mode)
        assertTrue(driver.settle(5_000) { core.connection.connectionSetting.let { it.enableMic && !it.enableCamera } })
    }

    /**
     * The account of this run (a new one from the welcome screen unless [from] is given) follows the artist and opens
     * the player of the live session.
     */
    private fun openPlayer(from: (() -> FragmentActivity)? = null): Pair<ParticipantPlayerActivity, String> {
        val activity = from?.invoke() ?: driver.launch().awaitScreen(WelcomeActivity::class.java)
        val koin = GlobalContext.get()
        activity.lifecycleScope.launch {
            koin.get<CachedFollowRepository>().follow(UserIdImpl(ARTIST), null)
            val session = koin.get<SessionRepository>().get(SessionIdImpl(SESSION))
            val presenter = koin.get<ActionsToArtistPresenterProvider>().provide({ activity }, "test", PlayerStartFrom.Other)
            koin.get<ActionsToArtistApplication>().openPlayer(presenter, session)
        }
        val player = driver.awaitScreen(ParticipantPlayerActivity::class.java)
        assertTrue(driver.settle(15_000) { control.openStreams(SESSION).size == 3 })
        return player to koin.get<AuthenticateLocalRepository>().get()!!.id.rawValue
    }

    private companion object {
        const val SESSION = "5001"
        const val ARTIST = "1001"
    }
}
