/*
 * A debug screen with buttons that each send one kind of notification through the injected
 * NotificationPresenter, using hard-coded sample sessions, profiles and artists. onCreate sets a
 * plain layout and attaches a click listener to each button by id. Each listener builds its sample
 * data when clicked and makes a single presenter call. One pair of buttons posts an incoming call
 * notification and cancels it. Apart from the presenter, nothing is kept between clicks, so each
 * press acts on its own.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.artist.ArtistIdImpl
import jp.jalronix.sugar.adapter.front.artist.ArtistImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.adapter.front.session.HttpLiveStreamingUrlImpl
import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import jp.jalronix.sugar.adapter.front.session.ScheduledSessionSummaryImpl
import jp.jalronix.sugar.adapter.front.session.ServerSetImpl
import jp.jalronix.sugar.domain.front.session.SessionState
import jp.jalronix.sugar.view.notification.handler.FollowingSessionStartNotificationData
import jp.jalronix.sugar.view.notification.handler.NewComerNotificationData
import jp.jalronix.sugar.view.notification.handler.NotificationMessage
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter
import jp.jalronix.sugar.view.notification.handler.ScheduledSessionNotificationData
import org.joda.time.LocalDateTime
import org.koin.android.ext.android.inject

class NotificationDebugActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an Intent with no extras. This screen reads no input, so nothing else is needed
         * to open it.
         */
        fun create(context: Context) = Intent(context, NotificationDebugActivity::class.java)
    }

    /**
     * Koin's inject is lazy, so the presenter is first resolved when a button is clicked, not at
     * creation. If Koin has no NotificationPresenter definition, that first click fails.
     */
    private val sugarNotification by inject<NotificationPresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the findViewById calls below, because they look up the buttons in
        // this layout.
        setContentView(R.layout.activity_notification_debug)
        findViewById<View>(R.id.scheduledSessionNotificationButton).setOnClickListener {
            // scheduledDate is computed at click time, two hours after now, so every click gives a
            // start in the future.
            sugarNotification.notifyScheduledSessionNotification(
                ScheduledSessionNotificationData(
                    NotificationMessage("Title", "remote_notification_scheduledSession_created_message"),
                    scheduledSessionSummary = ScheduledSessionSummaryImpl(
                        sessionId = SessionIdImpl("1"),
                        state = SessionState.SCHEDULED,
                        title = "Taro's session",
                        sessionThumbnailUrl = "",
                        requireFollowPassword = false,
                        owner = ProfileImpl(UserIdImpl("2"), "Taro", null),
                        scheduledDate = LocalDateTime.now().plusHours(2)
                    )
                )
            )
        }
        findViewById<View>(R.id.sessionStartNotificationButton).setOnClickListener {
            // startTime is taken at click time. The same sample session is built again for the
            // incoming-call button.
            sugarNotification.notifyFollowingSessionStartNotification(
                FollowingSessionStartNotificationData(
                    NotificationMessage("Title", "Body"),
                    RegisteredOtherSessionImpl(
                        sessionName = "Session Name",
                        hls = HttpLiveStreamingUrlImpl("", ""),
                        serverSet = ServerSetImpl("", "", "", ""),
                        token = ParticipantTokenImpl("dummy"),
                        id = SessionIdImpl("1"),
                        owner = ProfileImpl(UserIdImpl("2"), "Taro", null),
                        startTime = LocalDateTime.now(),
                        wageredSession = false
                    )
                )
            )
        }
        // Unlike the other notify calls, this one takes the session itself, with no
        // NotificationMessage wrapper. It reuses the sample fields from the session-start button,
        // and startTime is read when the button is clicked.
        findViewById<View>(R.id.incomingCallNotificationButton).setOnClickListener {
            sugarNotification.notifyIncomingCallNotification(
                RegisteredOtherSessionImpl(
                    sessionName = "Session Name",
                    hls = HttpLiveStreamingUrlImpl("", ""),
                    serverSet = ServerSetImpl("", "", "", ""),
                    token = ParticipantTokenImpl("dummy"),
                    id = SessionIdImpl("1"),
                    owner = ProfileImpl(UserIdImpl("2"), "Taro", null),
                    startTime = LocalDateTime.now(),
                    wageredSession = false
                )
            )
        }
        // The cancel call takes no argument, so the presenter decides which incoming call
        // notification to remove. Pair it with the button above to see a post followed by a
        // cancel.
        findViewById<View>(R.id.cancelIncomingCallNotificationButton).setOnClickListener {
            sugarNotification.cancelIncomingCallNotification()
        }
        // The profile name is a non-ASCII literal, so this notification shows non-Latin text.
        findViewById<View>(R.id.newComerNotificationButton).setOnClickListener {
            // birthday and alias are null and wager is false, so this covers an artist with none
            // of those set. The IDs are fixed literals, so each click sends identical
            // data.
            sugarNotification.notifyNewComerNotification(
                NewComerNotificationData(
                    artist = ArtistImpl(
                        id = ArtistIdImpl("01ESQ803ZSP0WS172SSE8S0XBZ"),
                        text = "text",
                        birthday = null,
                        wager = false,
                        needsFollowPassword = false,
                        alias = null
                    ),
                    profile = ProfileImpl(UserIdImpl("01ESQ7YYYP1YGA0AN1M9JZ02H1"), "テスト", null)
                )
            )
        }
    }
}
