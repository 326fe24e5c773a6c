/*
 * Sends push payloads built by StubServer.control into the app through driver.push, then checks
 * what the app posts: notifications, Telecom incoming calls, scheduled jobs and local repository
 * entries. push() waits until every WorkManager job tagged with FirebaseMessagingHandleWorker's
 * class name has finished, so checks that follow see the result of the handling. Each test calls
 * start() first, which launches the app on a new account and follows the given artists.
 * Notifications are found by title, and their actions are pressed by sending the action's
 * PendingIntent and idling the main looper.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.os.Looper
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.local.notification.FollowingNotificationSettingImpl
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity
import jp.jalronix.sugar.view.player.PlayerStartFrom
import jp.jalronix.sugar.view.player.SessionUnderlyingArgument
import jp.jalronix.sugar.view.registration.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Push messages as Firebase hands them to the app, from the replacement server's payloads (api.md section 8). */
@RunWith(SugarTestRunner::class)
class PushNotificationTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()
    /**
     * Getters, so the stub server's control and the Koin context are looked up at each use.
     */
    private val control get() = StubServer.control
    private val koin get() = GlobalContext.get()

    @After
    fun close() = driver.close()

    /** Starts the app (a new account) following [artists] through the app's own follow. */
    private fun start(vararg artists: String) {
        // The new account has not registered, so the app waits on the welcome screen.
        driver.launch().awaitScreen(WelcomeActivity::class.java)
        // Follows through the app's own repository, so the server and the app both record each
        // follow.
        runBlocking { artists.forEach { koin.get<FollowRepository>().follow(UserIdImpl(it), null) } }
    }

    /** Pushes [data] and lets the app's work on it finish. */
    private fun push(data: Map<String, String>) {
        driver.push(data)
        // The push is handed to a worker, so notifications appear only after its work ends.
        val work = WorkManager.getInstance(app)
        assertTrue(driver.settle(10_000) {
            // get() blocks on the work query. all() is true for an empty list, so the wait ends at
            // once if no work carries the tag.
            work.getWorkInfosByTag(FirebaseMessagingHandleWorker::class.java.name).get().all { it.state.isFinished }
        })
    }

    /**
     * Returns null when no posted notification has that title.
     */
    private fun notification(title: String): Notification? =
        driver.notifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    private fun Notification.press(action: String) {
        // single() fails if no action, or more than one, has this title.
        actions.single { it.title == action }.actionIntent.send()
        // Runs whatever the PendingIntent posted to the main thread before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachKindOfPushPostsItsNotification() {
        start("1001")
        runBlocking {
            // A push setting for 1001 makes its live start post a notification. With no setting of
            // its own, the next test shows that it rings as a call.
            koin.get<NotificationSettingRepository>()
                .store(FollowingNotificationSettingImpl(UserIdImpl("1001"), SoftwareNotificationPermission.push))
        }

        push(control.sessionStartPush("5001", toFollowers = true))
        val live = notification("Aoi Hoshinoのライブが始まりました")!!
        assertEquals("incoming_call_channel_id", live.channelId)
        // a tap opens the player over the top screen, for this session, as started from a push
        val player = shadowOf(live.contentIntent).savedIntents.last()
        assertEquals(ParticipantPlayerActivity::class.java.name, player.component!!.className)
        val argument = player.getParcelableExtra(ParticipantPlayerActivity.ARGUMENT, SessionUnderlyingArgument::class.java)!!
        assertEquals("5001" to PlayerStartFrom.Push, argument.session.sessionId.rawValue to argument.startFrom)

        // With toFollowers false, the start goes to the non-followers' channel.
        push(control.sessionStartPush("5002", toFollowers = false))
        assertEquals("notFollowings_startLive_channel_id", notification("Ren Takedaがライブを始めました")!!.channelId)
        push(control.scheduledSessionPush("5004", "remote_notification_scheduledSession_1day_ago_message"))
        assertEquals("scheduled_session_channel_id", notification("Kaito Moriのライブは明日です")!!.channelId)
        push(control.premiumSessionStartPush("5002"))
        assertEquals("incoming_call_channel_id", notification("Ren Takedaのプレミアムライブが始まりました")!!.channelId)

        // a newcomer shows now and once more after a delay (at most 5 s outside production)
        push(control.newComerPush("1003"))
        assertEquals("new_comer_channel_id", notification("Mio SakuraiがSUGARに登場しました")!!.channelId)
        // A newcomer push leaves exactly one pending job, which re-posts the notification.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertTrue(job.minLatencyMillis in 1..5000)
        // Clears every notification, so the list below holds only what the job posts.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        driver.runJob(job)
        assertEquals(listOf("Mio SakuraiがSUGARに登場しました"), driver.notifications.map { it.extras.getString(Notification.EXTRA_TITLE) })

        // the live start was recorded until its end arrives
        val recent = koin.get<RecentlyStartLiveNotificationRepository>()
        // Only "5001" is recorded, although starts for "5002" were pushed too.
        assertEquals(listOf("5001"), recent.list().map { it.sessionId.rawValue })
        push(control.sessionEndPush("5001"))
        // The end push removes the recorded start.
        assertEquals(emptyList<Any>(), recent.list())
    }

    /** An artist with no setting of their own rings (the default); busy while a call rings; reject, then answer. */
    @Test
    fun aFollowedArtistsLiveRingsAndTheAnswerOpensThePlayer() {
        start("1001")
        push(control.sessionStartPush("5001", toFollowers = true))
        // Takes the Telecom connection that the push created.
        val first = driver.takeIncomingCall()
        val ringing = notification("着信")!!
        assertEquals("Aoi Hoshinoから着信があります", ringing.extras.getString(Notification.EXTRA_TEXT))

        // a second call while one rings is refused as busy and left as a missed call
        push(control.sessionStartPush("5001", toFollowers = true))
        // The second start finds a call already ringing, so it is disconnected as busy and still
        // posts the live notification.
        assertEquals(DisconnectCause.BUSY, driver.takeIncomingCall().disconnectCause.code)
        assertTrue(notification("Aoi Hoshinoのライブが始まりました") != null)

        ringing.press("拒否")
        // Rejecting disconnects the first call and removes the ringing notification.
        assertEquals(DisconnectCause.REJECTED, first.disconnectCause.code)
        assertEquals(null, notification("着信"))

        push(control.sessionStartPush("5001", toFollowers = true))
        val second = driver.takeIncomingCall()
        notification("着信")!!.press("応答")
        // Answering makes the connection active and starts the player, which is marked as started
        // from Telecom.
        assertEquals(Connection.STATE_ACTIVE, second.state)
        assertEquals(null, notification("着信"))
        val player = shadowOf(app).nextStartedActivity
        assertEquals(ParticipantPlayerActivity::class.java.name, player.component!!.className)
        val argument = player.getParcelableExtra(ParticipantPlayerActivity.ARGUMENT, SessionUnderlyingArgument::class.java)!!
        assertEquals("5001" to PlayerStartFrom.Telecom, argument.session.sessionId.rawValue to argument.startFrom)
    }

    @Test
    fun anUnansweredCallEndsAsMissedAfter18Seconds() {
        start("1001")
        push(control.sessionStartPush("5001", toFollowers = true))
        val call = driver.takeIncomingCall()
        // Waits up to 25 s, longer than the 18 s the test name gives for an unanswered call to
        // end.
        assertTrue(driver.settle(25_000) { call.state == Connection.STATE_DISCONNECTED })
        assertEquals(DisconnectCause.MISSED, call.disconnectCause.code)
        assertEquals(null, notification("着信"))
        assertTrue(notification("Aoi Hoshinoのライブが始まりました") != null)
    }

    @Test
    fun aFollowFromTheNewcomerNotificationReachesTheServerAndTheirLivesRing() {
        start("1002")
        val tokens = koin.get<SessionTokenCacheStorage>()
        // Waits until the session token cache is initialized before the newcomer push.
        assertTrue(driver.settle { tokens.initialized })
        push(control.newComerPush("1001"))
        notification("Aoi HoshinoがSUGARに登場しました")!!.press("フォローする")
        val me = koin.get<AuthenticateLocalRepository>().get()!!.id.rawValue
        // The stub server's state is read under its own lock.
        assertTrue(synchronized(StubServer.state) { StubServer.state.follows.any { it.userId == me && it.artistUserId == "1001" } })
        // After the follow, the notification's first action reads "フォロー済み".
        assertEquals("フォロー済み", notification("Aoi HoshinoがSUGARに登場しました")!!.actions.first().title)
        // the app now counts the artist as followed
        push(control.sessionStartPush("5001", toFollowers = true))
        // The newly followed artist's live start now rings as exactly one incoming call.
        assertEquals(1, shadowOf(app.getSystemService(TelecomManager::class.java)).allIncomingCalls.size)
    }

    @Test
    fun aMuteStopsTheNextNotificationForThatArtist() {
        start()
        push(control.sessionStartPush("5002", toFollowers = false))
        // Muting the artist removes the notification, and their next live start posts none.
        notification("Ren Takedaがライブを始めました")!!.press("このアーティストの通知をオフ")
        assertEquals(null, notification("Ren Takedaがライブを始めました"))
        push(control.sessionStartPush("5002", toFollowers = false))
        assertEquals(null, notification("Ren Takedaがライブを始めました"))

        push(control.newComerPush("1003"))
        notification("Mio SakuraiがSUGARに登場しました")!!.press("今後は通知しない")
        push(control.newComerPush("1003"))
        // After "今後は通知しない", a repeat newcomer push leaves no notification at all.
        assertEquals(emptyList<Notification>(), driver.notifications)
    }
}
