/*
 * Builds and posts the app's local notifications. It registers four notification channels on
 * Android 8.0 and later, then turns each notification data object into a Notification.Builder
 * chain and posts it through NotificationManager. On 8.0+ each notify method binds its builder to
 * a ChannelId, so configureNotificationChannel must run first for the channel's sound and
 * importance to apply; older versions use setDefaults or setPriority instead. A tap opens a back
 * stack of MainActivity plus either the artist detail screen or the participant player, built by
 * the private PendingIntent helpers. Reposting the same notification id replaces the shown
 * notification, and the incoming call uses a fixed tag and id so it can be cancelled later.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.TaskStackBuilder

import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.session.OtherSessionUnderlyingImpl
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.artist.detail.ArtistDetailActivity
import jp.jalronix.sugar.view.call.SugarTelecomAnswerReceiver
import jp.jalronix.sugar.view.call.SugarTelecomRejectReceiver
import jp.jalronix.sugar.view.notification.handler.action.NewComerNotificationActionReceiver
import jp.jalronix.sugar.view.notification.handler.action.NotFollowingSessionStartNotificationActionReceiver
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity
import jp.jalronix.sugar.view.player.PlayerStartFrom
import jp.jalronix.sugar.view.player.SessionUnderlyingArgument

import timber.log.Timber

/**
 * NotificationManager identifies a tagged notification by tag and id together, so
 * notifyIncomingCallNotification and cancelIncomingCallNotification must use this same pair.
 */
private const val INCOMING_CALL_NOTIFICATION_ID = 1
private const val INCOMING_CALL_NOTIFICATION_TAG = "callNotification"

/**
 * NOTE: 通知は以下の通知IDを持つ
 *
 * 1. フォロー中のアーティストの配信予告: [ScheduledSessionNotificationData.toNotificationId]
 *
 * 2. フォロー中のアーティストの配信開始
 * - コール中通知: [INCOMING_CALL_NOTIFICATION_ID]
 * - 配信開始通知: [FollowingSessionStartNotificationData.toNotificationId]
 *
 * 3. フォロー外のアーティストの配信開始: [NotFollowingSessionStartNotificationData.toNotificationId]
 */
class NotificationPresenter(
    private val context: Context
) {
    companion object {
        /**
         * These ids are shared by configureNotificationChannel, which registers them, and the
         * notify methods, which post to them on 8.0+. Changing a value creates a separate channel
         * rather than renaming the existing one.
         */
        object ChannelId {
            const val FOLLOWING_START_SESSION = "incoming_call_channel_id"
            const val FOLLOWING_SCHEDULED_SESSION = "scheduled_session_channel_id"
            const val NEW_COMER = "new_comer_channel_id"
            const val NOT_FOLLOWING_START_SESSION = "notFollowings_startLive_channel_id"
        }
    }

    /**
     * Must run before any notify method on Android 8.0+, because builders created with a channel
     * id rely on that channel already existing. Below 8.0 this method does nothing.
     */
    fun configureNotificationChannel() {
        // Android 8.0 より前のバージョンは未対応
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // NotificationChannelに通知のデフォルト設定を登録
        val callingNotification = NotificationChannel(
            ChannelId.FOLLOWING_START_SESSION,
            context.getString(R.string.android_channelName_following_startLive),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            // Gives this channel the default ringtone with a ringtone usage, so anything posted to
            // it sounds like a call. The incoming call, the followed-artist session start and the
            // premium session notifications all post here.
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            )
        }
        // Default importance, so scheduled session reminders do not interrupt the user the way the
        // high-importance start channels can.
        val scheduledLiveNotification = NotificationChannel(
            ChannelId.FOLLOWING_SCHEDULED_SESSION,
            context.getString(R.string.notification_android_channelName_scheduled_session),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val newComerNotification = NotificationChannel(
            ChannelId.NEW_COMER,
            context.getString(R.string.notificationSetting_global_notFollowing_newComer),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // High importance, matching the followed-artist start channel, but it keeps the system
        // default sound instead of a ringtone.
        val notFollowingStartLiveNotification = NotificationChannel(
            ChannelId.NOT_FOLLOWING_START_SESSION,
            context.getString(R.string.android_channelName_notFollowing_startLive),
            NotificationManager.IMPORTANCE_HIGH
        )

        // NotificationManagerに登録
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // All four channels are registered on every call, and the order of these calls has no
        // effect.
        notificationManager.createNotificationChannel(callingNotification)
        notificationManager.createNotificationChannel(scheduledLiveNotification)
        notificationManager.createNotificationChannel(newComerNotification)
        notificationManager.createNotificationChannel(notFollowingStartLiveNotification)
    }

    /**
     * [ScheduledSessionNotificationData.message]のタイプ別に
     * (1) タイトル
     * (2) メッセージ
     * を構築します。
     */
    private fun resolveTitleAndMessage(messageBody: String, artistName: String): Pair<String, String>? {
        // Maps the body key carried in the push message to string resources. Only the four keys
        // listed produce a result: the title formats in the artist name, and the message takes no
        // argument. Any other body returns null, and the caller then posts nothing. For example,
        // "remote_notification_scheduledSession_1hour_ago_message" yields the 1hour title with the
        // name filled in, plus the 1hour_ago message.
        return when (messageBody) {
            "remote_notification_scheduledSession_created_message" -> Pair(
                context.getString(R.string.remote_notification_scheduledSession_created_title, artistName),
                context.getString(R.string.remote_notification_scheduledSession_created_message)
            )
            "remote_notification_scheduledSession_1hour_ago_message" -> Pair(
                context.getString(R.string.remote_notification_scheduledSession_1hour_title, artistName),
                context.getString(R.string.remote_notification_scheduledSession_1hour_ago_message)
            )
            "remote_notification_scheduledSession_15minute_ago_message" -> Pair(
                context.getString(R.string.remote_notification_scheduledSession_soon_title, artistName),
                context.getString(R.string.remote_notification_scheduledSession_15minute_ago_message)
            )
            "remote_notification_scheduledSession_1day_ago_message" -> Pair(
                context.getString(R.string.remote_notification_scheduledSession_1day_ago_title, artistName),
                context.getString(R.string.remote_notification_scheduledSession_1day_ago_message)
            )
            else -> null
        }
    }

    /**
     * Puts MainActivity below ArtistDetailActivity in the task stack, so pressing back from the
     * detail screen returns to the main screen rather than leaving the app.
     */
    private fun createArtistDetailPendingIntent(artistId: UserId): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntent(MainActivity.create(context))

            // The domain id is converted with UserIdImpl.invoke before it is passed to the
            // activity and hashed for the request code.
            val artistIdArg = UserIdImpl.invoke(artistId)
            addNextIntent(ArtistDetailActivity.create(context, artistIdArg))

            // The request code is derived from the artist, so each artist keeps its own
            // PendingIntent. UPDATE_CURRENT refreshes the extras of one for the same artist.
            PendingIntent.getActivities(
                context, artistIdArg.hashCode(), intents, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Works like createArtistDetailPendingIntent, but opens the player marked as started from
     * Push. The request code is the session id hash, so notifications for the same session share
     * one PendingIntent, and UPDATE_CURRENT writes the latest session data into it.
     */
    private fun createParticipantPlayerPendingIntent(session: OtherSessionUnderlying): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntent(MainActivity.create(context))

            val playerArgument = SessionUnderlyingArgument(OtherSessionUnderlyingImpl.invoke(session), PlayerStartFrom.Push)
            addNextIntent(ParticipantPlayerActivity.create(context, playerArgument))

            PendingIntent.getActivities(
                context, session.sessionId.hashCode(), intents,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Resolves the title and message first and returns early when the body key is unknown, so
     * unsupported reminder types are logged but never shown.
     */
    fun notifyScheduledSessionNotification(data: ScheduledSessionNotificationData) {
        Timber.d("$data")

        // 通知する情報の組み立て
        val (title, message) = resolveTitleAndMessage(
            data.message.body, data.artistName
        ) ?: return

        // 通知の組み立て & 表示
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The if expression only chooses how the builder is created; the chain below applies to
        // both branches. Below 8.0, DEFAULT_ALL asks for the default sound, vibration and lights
        // that a channel would otherwise supply.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, ChannelId.FOLLOWING_SCHEDULED_SESSION)
        } else {
            Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
        }
            .setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_round))
            .setSmallIcon(R.mipmap.ic_notification)
            .setTicker(data.message.title)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setColor(Color.argb(255, 26, 171, 245))
            .setContentIntent(createArtistDetailPendingIntent(data.artistId))
            .build()
        // The id is the session id hash, so a later reminder for the same session, such as the 1
        // hour one after the 1 day one, replaces the earlier reminder instead of stacking.
        manager.notify(data.toNotificationId, notification)
    }

    /**
     * Shows the push text for a followed artist's session start, and a tap opens the player for
     * that session.
     */
    fun notifyFollowingSessionStartNotification(data: FollowingSessionStartNotificationData) {
        Timber.d("$data")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This posts to the ringtone channel, the same one the incoming call uses.
            Notification.Builder(context, ChannelId.FOLLOWING_START_SESSION)
        } else {
            Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
        }
            .setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_round))
            .setSmallIcon(R.mipmap.ic_notification)
            .setTicker(data.notification.title)
            .setContentTitle(data.notification.title)
            .setContentText(data.notification.body)
            .setAutoCancel(true)
            .setColor(Color.argb(255, 26, 171, 245))
            .setContentIntent(createParticipantPlayerPendingIntent(data.sessionUnderlying))
            .build()

        manager.notify(data.toNotificationId, notification)
    }

    /**
     * Like the followed-artist start notification, but it uses the not-following channel and adds
     * a mute button that sends a broadcast to NotFollowingSessionStartNotificationActionReceiver.
     */
    fun notifyNotFollowingSessionStartNotification(data: NotFollowingSessionStartNotificationData) {
        Timber.d("$data")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, ChannelId.NOT_FOLLOWING_START_SESSION)
        } else {
            Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
        }
            .setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_round))
            .setSmallIcon(R.mipmap.ic_notification)
            .setTicker(data.notification.title)
            .setContentTitle(data.notification.title)
            .setContentText(data.notification.body)
            .setAutoCancel(true)
            .setColor(Color.argb(255, 26, 171, 245))
            .setContentIntent(createParticipantPlayerPendingIntent(data.sessionUnderlying))
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, android.R.color.transparent),
                    context.getString(R.string.notFollowingStartLiveNotification_muteButton_android),
                    PendingIntent.getBroadcast(
                        context, 0,
                        NotFollowingSessionStartNotificationActionReceiver.buildAddArtistMuteIntent(context, data),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ).build()
            )
            .build()

        manager.notify(data.toNotificationId, notification)
    }

    /**
     * Builds its own title and message from resources instead of using push text. It posts on the
     * ringtone channel, and a tap opens the session owner's artist detail rather than the player.
     */
    fun notifyStartPremiumSessionButNotPremiumFollowNotification(data: StartPremiumSessionButNotPremiumFollowNotificationData) {
        Timber.d("$data")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The builder is kept in a variable so the title and message can be computed before the
        // chain, and build is deferred to the notify call.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, ChannelId.FOLLOWING_START_SESSION)
        } else {
            Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
        }
        val title = context.getString(R.string.startPremiumLiveNotification_title, data.profile.name)
        val message = context.getString(R.string.startPremiumLiveNotification_message)
        notification
            .setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_round))
            .setSmallIcon(R.mipmap.ic_notification)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setColor(Color.argb(255, 26, 171, 245))
            .setContentIntent(createArtistDetailPendingIntent(data.session.owner.id))
        manager.notify(data.toNotificationId, notification.build())
    }

    /**
     * Shows a call-style notification for a session. Its full-screen intent and its content tap
     * open the player marked as started from Telecom, and its two buttons send answer and reject
     * broadcasts.
     */
    fun notifyIncomingCallNotification(session: RegisteredOtherSession) {
        Timber.d("$session")

        // アプリのプレイヤー起動のIntent
        val playerIntent = ParticipantPlayerActivity.create(
            context,
            SessionUnderlyingArgument(OtherSessionUnderlyingImpl.invoke(session.toUnderlying()), PlayerStartFrom.Telecom),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // The request code is fixed at 1 with UPDATE_CURRENT, so each new call overwrites the
        // extras of the same PendingIntent instead of creating another one.
        val playerIntentPendingIntent = PendingIntent.getActivity(
            context, 1, playerIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 電話アプリと統合して電話を受けるためのIntent
        val callAnswerIntent = Intent(context, SugarTelecomAnswerReceiver::class.java).apply {
            action = "SUGAR_TELECOM_ANSWER_CALL"
            // The answer receiver gets the unwrapped player Intent under the "playerIntent" key,
            // so it must read that exact key to start the player.
            putExtra("playerIntent", playerIntent)
        }

        // 電話アプリと統合して電話を断るためのIntent
        val callRejectIntent = Intent(context, SugarTelecomRejectReceiver::class.java).apply {
            // The reject Intent carries no extras. Its target and action differ from the answer
            // Intent, so the two broadcasts stay separate PendingIntents even though both use
            // request code 0.
            action = "SUGAR_TELECOM_REJECT_CALL"
        }

        /*
         * 通知を作る
         */

        // APIバージョンに応じたBuilderの取得
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, ChannelId.FOLLOWING_START_SESSION)
        } else {
            // Unlike the other notify methods, this pre-8.0 branch sets high priority instead of
            // setDefaults.
            Notification.Builder(context).apply {
                setPriority(Notification.PRIORITY_HIGH)
            }
        }
        // setOngoing keeps the user from swiping the notification away, and there is no
        // setAutoCancel, so it stays until cancelIncomingCallNotification removes it. Passing true
        // to setFullScreenIntent marks it as high priority.
        builder
            .setSmallIcon(R.mipmap.ic_notification)
            .setLargeIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_round))
            .setOngoing(true)
            .setContentIntent(playerIntentPendingIntent)
            .setFullScreenIntent(playerIntentPendingIntent, true)
            .setContentTitle(context.getString(R.string.incomingCall_notification_title))
            .setContentText(
                context.getString(
                    R.string.incomingCall_notification_descriptionFormat,
                    session.owner.name
                )
            )
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, R.mipmap.ic_notification),
                    context.getString(R.string.incomingCall_allowButton),
                    PendingIntent.getBroadcast(
                        context, 0,
                        callAnswerIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ).build()
            )
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, R.mipmap.ic_notification),
                    context.getString(R.string.incomingCall_denyButton),
                    PendingIntent.getBroadcast(
                        context, 0,
                        callRejectIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ).build()
            )
        val notification = builder.build()

        // フラグ 0x4 (FLAG_INSISTENT) を付与し、通知音を繰り返し鳴らす
        val notificationFlagNoClear = 0x00000004
        // The flag is OR-ed onto the flags produced by build, so the ongoing flag set above is
        // kept.
        notification.flags = notification.flags or notificationFlagNoClear

        // 通知を表示する
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with the tag keeps this notification separate from untagged ones, even if one of
        // their hashed ids happens to be 1.
        manager.notify(
            INCOMING_CALL_NOTIFICATION_TAG, INCOMING_CALL_NOTIFICATION_ID,
            notification
        )
    }

    fun cancelIncomingCallNotification() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes only the notification with this tag and id, and does nothing when none is
        // showing.
        manager.cancel(INCOMING_CALL_NOTIFICATION_TAG, INCOMING_CALL_NOTIFICATION_ID)
    }

    /**
     * 新規アーティストの通知を表示します。
     */
    fun notifyNewComerNotification(
        data: NewComerNotificationData,
        followProgress: FollowActionProgress = FollowActionProgress.DEFAULT,
    ) {
        // Callers can post again with PROCESSING or COMPLETE to redraw the same notification in
        // place.
        Timber.d("$data - $followProgress")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, ChannelId.NEW_COMER)
        } else {
            Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
        }
        // The id depends only on the data, so every progress state posts under the same id and
        // replaces the earlier version.
        val notificationId: Int = data.toNotificationId
        val title = context.getString(R.string.newComerNotification_title, data.profile.name)

        // フォロー待ち状態やフォロー完了状態を加味する
        val followAction = when (followProgress) {
            // DEFAULT is the only state whose follow button sends a broadcast, to
            // NewComerNotificationActionReceiver.
            FollowActionProgress.DEFAULT -> { // フォローアクションを表示
                Notification.Action.Builder(
                    Icon.createWithResource(context, android.R.color.transparent),
                    context.getString(R.string.newComerNotification_followButton),
                    PendingIntent.getBroadcast(
                        context, 0,
                        NewComerNotificationActionReceiver.buildOpenArtistAndFollowIntent(context, data),
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                ).build()
            }
            // With a null PendingIntent, the button works only as a label showing that the follow
            // is in progress; tapping it does nothing.
            FollowActionProgress.PROCESSING -> { // フォロー完了待ち
                Notification.Action.Builder(
                    Icon.createWithResource(context, android.R.color.transparent),
                    context.getString(R.string.common_processing),
                    null,
                ).build()
            }
            // COMPLETE also has no PendingIntent, so the button cannot send a second follow
            // request.
            FollowActionProgress.COMPLETE -> { // フォロー完了
                Notification.Action.Builder(
                    Icon.createWithResource(context, android.R.color.transparent),
                    context.getString(R.string.player_followButton_complete),
                    null,
                ).build()
            }
        }

        // setOnlyAlertOnce stops the progress updates from sounding or vibrating again after the
        // first post. Unlike the other builders, this one sets no large icon.
        notification
            .setSmallIcon(R.mipmap.ic_notification)
            .setTicker(title)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setColor(Color.argb(255, 26, 171, 245))
            .setContentIntent(createArtistDetailIntent(data))
            .addAction(followAction)
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, android.R.color.transparent),
                    context.getString(R.string.newComerNotification_muteButton_android),
                    PendingIntent.getBroadcast(
                        context, 0,
                        NewComerNotificationActionReceiver.buildAddArtistMuteIntent(context, data),
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                ).build()
            )

        // The mute button is always added, whatever the follow progress is.
        manager.notify(notificationId, notification.build())
    }

    /**
     * Selects which follow button notifyNewComerNotification shows; only DEFAULT gets a tappable
     * button.
     */
    enum class FollowActionProgress {
        DEFAULT,
        PROCESSING,
        COMPLETE,
    }

    /**
     * This differs from createArtistDetailPendingIntent only in taking the ID directly from the
     * profile. It derives its request code and flags the same way.
     */
    private fun createArtistDetailIntent(data: NewComerNotificationData): PendingIntent {
        // The same MainActivity and ArtistDetailActivity back stack is built here as in
        // createArtistDetailPendingIntent.
        return TaskStackBuilder.create(context).run {
            addNextIntent(MainActivity.create(context))

            addNextIntent(ArtistDetailActivity.create(context, data.profile.id))

            PendingIntent.getActivities(
                context,
                data.profile.id.hashCode(),
                intents,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }
}
