/*
 * Turns the key/value input of an incoming push message into notifications, incoming calls or
 * delayed jobs, running as a WorkManager coroutine worker. doWork first marks the device token as
 * still active, then checks each known input key in a fixed order. Each get…Data parser returns
 * null when its key is missing or its JSON decodes to null, so only present payloads reach their
 * matching handle… method. Handlers consult the per-artist notification setting, the mute list,
 * the session token cache and the current user id before calling NotificationPresenter. Handlers
 * catch and log most of their own failures, and doWork returns success once every present payload
 * has been processed.
 */
package jp.jalronix.sugar.view.notification.handler

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager

import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.session.OnlineSessionSummaryImpl
import jp.jalronix.sugar.adapter.front.session.OtherSessionUnderlyingImpl
import jp.jalronix.sugar.adapter.front.session.ScheduledSessionSummaryImpl
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import jp.jalronix.sugar.view.call.SugarTelecomConnectionService
import jp.jalronix.sugar.viewSupport.Environments

import kotlin.random.Random

import org.joda.time.LocalDateTime

import timber.log.Timber

/**
 * Besides the standard Context and WorkerParameters, every dependency comes through the
 * constructor, so the worker has to be created by a WorkerFactory that can supply them.
 */
class FirebaseMessagingHandleWorker(
    appContext: Context,
    params: WorkerParameters,
    private val moshi: Moshi,
    private val notificationRepository: NotificationSettingRepository,
    private val sessionRepository: SessionRepository,
    private val recentlyStartLiveNotificationRepository: RecentlyStartLiveNotificationRepository,
    private val deviceTokenLocalRepository: DeviceTokenLocalRepository,
    private val frontTokenCacheStorage: FrontTokenCacheStorage,
    private val notificationPresenter: NotificationPresenter,
    private val muteArtistNotificationRepository: MuteArtistNotificationRepository,
    private val sessionTokenCacheStorage: SessionTokenCacheStorage,
    private val environments: Environments,
) : CoroutineWorker(appContext, params) {


    override suspend fun doWork(): Result {
        // Marking the token is best effort: a failure is only logged and never stops the
        // notification handling below.
        try {
            deviceTokenLocalRepository.markAsCurrentTokenStillActive()
        }catch (e: Exception) {
            Timber.e(e)
        }

        // The input keys are not exclusive, so one message carrying several payloads is handled
        // once per payload, in this order.
        getFollowingSessionStartNotificationData(inputData, moshi)?.let {
            handleFollowingSessionStartNotification(it)
        }
        getNotFollowingSessionStartNotificationData(inputData, moshi)?.let {
            handleNotFollowingSessionStartNotification(it)
        }
        // The end notification has no parser; the raw string is wrapped directly as the session
        // id.
        inputData.getString("endNotificationOf")?.let {
            handleSessionEndNotification(sessionId = SessionIdImpl(it))
        }
        getScheduledSessionNotificationData(inputData, moshi)?.let {
            handleScheduledSessionNotification(it)
        }
        getNewComerNotificationData(inputData, moshi)?.let {
            handleNewComerNotification(it)
        }
        getStartPremiumSessionButNotPremiumFollowNotificationData(inputData, moshi)?.let {
            handleStartPremiumSessionButNotPremiumFollowNotification(it)
        }
            return Result.success()
    }

    /**
     * Without a cached session token for the owner, this returns null and no start notification or
     * call is produced; the token is attached through toRegistered.
     */
    private fun getFollowingSessionStartNotificationData(inputData: Data, moshi: Moshi): FollowingSessionStartNotificationData? {
        val sessionJson = inputData.getString("session") ?: return null
        val session = moshi.adapter(OtherSessionUnderlyingImpl::class.java).fromJson(sessionJson) ?: return null
        val token = sessionTokenCacheStorage.get(session.owner.id)?.token ?: return null
        return FollowingSessionStartNotificationData(
            notification = NotificationMessage(
                title = applicationContext.getString(R.string.startLiveNotification_title_v2, session.owner.name),
                body = applicationContext.getString(R.string.startLiveNotification_message_v2)
            ),
            session = session.toRegistered(token)
        )
    }

    private suspend fun handleFollowingSessionStartNotification(data: FollowingSessionStartNotificationData) {
        Timber.d("sessionStartNotification received. ${data.sessionId}")
        // The store happens before the permission check and outside the try, so it also runs for
        // denied artists, and a failure here propagates out of doWork.
        recentlyStartLiveNotificationRepository.store(data.sessionUnderlying)
        try {
            when (getPermission(data.ownerId)) {
                SoftwareNotificationPermission.deny -> {}
                SoftwareNotificationPermission.push -> {
                    if (shouldSkip(data)) return
                    notificationPresenter.notifyFollowingSessionStartNotification(data)
                }
                SoftwareNotificationPermission.callkit -> {
                    if (shouldSkip(data)) return
                    // When the global call setting is off, or tryCall returns false, a plain
                    // notification is shown instead of an incoming call.
                    if (notificationRepository.globalCallSetting) {
                        val result = tryCall(data = data)
                        if (!result) {
                            notificationPresenter.notifyFollowingSessionStartNotification(data)
                        }
                    } else {
                        notificationPresenter.notifyFollowingSessionStartNotification(data)
                    }
                }
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * @return true の場合は、通知を行わない。
     */
    private suspend fun shouldSkip(data: FollowingSessionStartNotificationData): Boolean {
        // passedTime is compared in seconds: for example, 200 notifies at once, 4000 is skipped,
        // and 1800 notifies only if the session can still be fetched.
        val now = LocalDateTime.now()
        val passedTime = data.passedTime(now)
        if (passedTime > 3600) {
            // 始まってから一時間をすぎてるなら無視。
            return true
        }
        if (passedTime <= 300) {
            // 直近5分以内のセッションは確実に通知させるように、次に進む。
            return false
        }
        try {
            val sessionId = data.sessionId
            // The fetched value is unused; only whether get throws decides the result.
            sessionRepository.get(sessionId)
            // 現状取得できているなら通知を送る。
            return false
        }
        catch (e: Exception) {
            Timber.d("failed to get session.")
            return true
        }
    }

    private fun tryCall(data: FollowingSessionStartNotificationData): Boolean {
        // A missing telecom service returns false, so the caller falls back to a plain
        // notification.
        val telecomManager = applicationContext.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return false

        // The same handle is used for the account lookup and for addNewIncomingCall, pairing the
        // call with SugarTelecomConnectionService.
        val handle = PhoneAccountHandle(ComponentName(applicationContext, SugarTelecomConnectionService::class.java), "sugar-call-account")
        // Below API 31 the phone account must exist and be enabled, and an Error thrown by the
        // lookup also counts as failure; from API 31 on, this check is skipped.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S){
            try {
                val phoneAccount = telecomManager.getPhoneAccount(handle) ?: return false
                if(!phoneAccount.isEnabled) {
                    return false
                }
            }
            catch(e: Error) {
               return false
            }
        }

        // The session and message travel to the connection service inside the incoming call
        // extras. Returning true means the request was submitted; an exception thrown here reaches
        // the caller's catch, which logs it without showing the fallback notification.
        telecomManager.addNewIncomingCall(handle, bundleOf(
            TelecomManager.EXTRA_INCOMING_CALL_EXTRAS to bundleOf(
                "args" to SugarTelecomConnectionService.Arguments(
                    session = data.session,
                    notificationMessage = data.notification
                )
            ),
        ))
        return true
    }

    /**
     * No token lookup is needed, because the session is converted with toAnonymous.
     */
    private fun getNotFollowingSessionStartNotificationData(inputData: Data, moshi: Moshi): NotFollowingSessionStartNotificationData? {
        val sessionJson = inputData.getString("notFollowingSessionStart") ?: return null
        val session = moshi.adapter(OtherSessionUnderlyingImpl::class.java).fromJson(sessionJson) ?: return null
        return NotFollowingSessionStartNotificationData(
            notification = NotificationMessage(
                title = applicationContext.getString(R.string.notFollowingStartLiveNotification_title, session.owner.name),
                body = applicationContext.getString(R.string.notFollowingStartLiveNotification_message_android)
            ),
            session = session.toAnonymous()
        )
    }

    private fun handleNotFollowingSessionStartNotification(data: NotFollowingSessionStartNotificationData) {
        Timber.d("notFollowingSessionStartNotification received. ${data.sessionId}")
        try {
            // Checked in this order: own sessions, muted artists, then artists with a cached
            // session token. Any match suppresses the notification.
            if (itsMe(data.ownerId)) {
                Timber.d("ignore notFollowingSessionStartNotification because this is me.")
                return
            }
            if (muteArtistNotificationRepository.list().contains(data.ownerId)) {
                Timber.d("ignore notFollowingSessionStartNotification because this artist is muted")
                return
            }
            if (sessionTokenCacheStorage.get(data.ownerId) != null) {
                Timber.d("ignore notFollowingSessionStartNotification because already following")
                return
            }
            notificationPresenter.notifyNotFollowingSessionStartNotification(data)
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun handleSessionEndNotification(sessionId: SessionId) {
        Timber.d("sessionEndNotification received. ${sessionId}")
        try {
            // This removes the entry that handleFollowingSessionStartNotification stored when the
            // session started.
            recentlyStartLiveNotificationRepository.clear(sessionId = sessionId)
        }catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Both the notification and scheduledSession keys must be present and parse; if either is
     * missing, no scheduled notification is produced.
     */
    private fun getScheduledSessionNotificationData(inputData: Data, moshi: Moshi): ScheduledSessionNotificationData? {
        val notificationJson = inputData.getString("notification") ?: return null
        val notificationMessage = moshi.adapter(NotificationMessage::class.java).fromJson(notificationJson) ?: return null
        val scheduledSessionJson = inputData.getString("scheduledSession") ?: return null
        val scheduledSession = moshi.adapter(ScheduledSessionSummaryImpl::class.java).fromJson(scheduledSessionJson) ?: return null
        return ScheduledSessionNotificationData(message = notificationMessage, scheduledSessionSummary = scheduledSession)
    }

    private suspend fun handleScheduledSessionNotification(data: ScheduledSessionNotificationData) {
        Timber.d("scheduledSessionNotification received. ${data.sessionId}")
        try {
            // Push and callkit both lead to the same plain notification; only deny suppresses it.
            val permission = getPermission(data.artistId)
            when (permission) {
                SoftwareNotificationPermission.deny   -> {}
                SoftwareNotificationPermission.push -> notificationPresenter.notifyScheduledSessionNotification(data)
                SoftwareNotificationPermission.callkit -> notificationPresenter.notifyScheduledSessionNotification(data)
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun getNewComerNotificationData(inputData: Data, moshi: Moshi): NewComerNotificationData? {
        val notificationJson = inputData.getString("newComer") ?: return null
        // fromJson may itself return null, which skips the handler.
        return moshi.adapter(NewComerNotificationData::class.java).fromJson(notificationJson)
    }

    private fun handleNewComerNotification(data: NewComerNotificationData) {
        Timber.d("newComerNotification received. ${data.profile.name}")
        try {
            // 自分の通知は送らない
            val itsMe = itsMe(data.profile.id)
            if (itsMe) {
                Timber.d("ignore newComerNotification because this is me.")
                return
            }

            if (muteArtistNotificationRepository.list().contains(data.profile.id)) {
                Timber.d("ignore newComerNotification because this artist is muted")
                return
            }
            // Without a JobScheduler, the method returns before either the delayed job or the
            // immediate notification.
            val jobScheduler = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            if (jobScheduler == null) {
                Timber.d("JobScheduler not found")
                return
            }
            // nextLong(n) yields 0 to n−1, so the delay in milliseconds is 1 to 21,600,000 (six
            // hours) in production and 1 to 5,000 elsewhere. The added 1 keeps the delay above
            // zero.
            val duration = 1 + when (environments.current) {
                Environments.Environment.Production() -> Random.nextLong(6 * 60 * 60 * 1000) // 6時間以内
                else -> Random.nextLong(5 * 1000) // 5秒以内
            }
            // The delayed job is scheduled first, then the immediate notification is shown, so
            // both happen for the same payload.
            jobScheduler.schedule(DelayNewComerNotificationJobInfoFactory(
                moshi = moshi
            ).build(
                context = applicationContext,
                data = data,
                delayMills = duration
            ))
            notificationPresenter.notifyNewComerNotification(data)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun getStartPremiumSessionButNotPremiumFollowNotificationData(inputData: Data, moshi: Moshi): StartPremiumSessionButNotPremiumFollowNotificationData? {
        val sessionJson = inputData.getString("notFollowingPremiumSessionStart") ?: return null
        // The decoded OnlineSessionSummaryImpl is passed through unchanged, with no token lookup
        // or message text built here.
        val session = moshi.adapter(OnlineSessionSummaryImpl::class.java).fromJson(sessionJson) ?: return null
        return StartPremiumSessionButNotPremiumFollowNotificationData(
            session = session
        )
    }

    private fun handleStartPremiumSessionButNotPremiumFollowNotification(data: StartPremiumSessionButNotPremiumFollowNotificationData) {
        Timber.d("StartPremiumSessionButNotPremiumFollowNotification received. ${data.profile.name}")
        try {
            // 自分の通知は送らない
            val itsMe = itsMe(data.profile.id)
            // Unlike the newcomer and not-following paths, this path checks only for the user's
            // own profile and does not consult the mute list.
            if (itsMe) {
                Timber.d("ignore newComerNotification because this is me.")
                return
            }
            notificationPresenter.notifyStartPremiumSessionButNotPremiumFollowNotification(data)
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An artist with no stored setting defaults to callkit, which can place an incoming call for
     * followed sessions.
     */
    private suspend fun getPermission(artistId: UserId): SoftwareNotificationPermission {
        val setting = notificationRepository.get(artistId)
        return setting?.permission ?: SoftwareNotificationPermission.callkit
    }

    /**
     * 指定したユーザーが自分自身か判断する
     */
    private fun itsMe(followedArtistId: UserId): Boolean {
        // When no front token is cached, the left side is null, so any id compares unequal and the
        // result is false.
        return frontTokenCacheStorage.get()?.userId == followedArtistId
    }
}
