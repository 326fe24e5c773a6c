/*
 * Turns each UI step of following an artist or opening a live player into a suspend call. Each
 * method shows an alert, a dialog fragment or an activity, then resumes its coroutine from the
 * user's choice through a SafeContinuation. Declines and dismissals mostly surface as
 * CancelException, which actionsToArtistPresenterShowError drops, so a caller can route any
 * failure through it without showing an error for a cancel. The host activity is fetched anew on
 * each use rather than stored. The only mutable state is the loading overlay, shared by the show
 * and hide loading methods.
 */
package jp.jalronix.sugar.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.afollestad.inlineactivityresult.startActivityForResult

import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.front.session.AnonymousOtherSessionImpl
import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.front.ActionsToArtistPresenter
import jp.jalronix.sugar.application.front.FollowActionDialogResource
import jp.jalronix.sugar.application.front.FollowType
import jp.jalronix.sugar.application.front.UpgradeOrUnFollowResult
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ParticipantPlayerCore
import jp.jalronix.sugar.domain.AnonymousOtherSession
import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.infrastructure.android.ContextUtil
import jp.jalronix.sugar.infrastructure.coroutine.SafeContinuation
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.view.follow.FollowActionDialogFragment
import jp.jalronix.sugar.view.notification.DefaultRequestNotificationPermissionPresenter
import jp.jalronix.sugar.view.player.AnonymousSessionArgument
import jp.jalronix.sugar.view.player.ParticipantPlayerActivity
import jp.jalronix.sugar.view.player.ParticipantPlayerActivityArgument
import jp.jalronix.sugar.view.player.PlayerStartFrom
import jp.jalronix.sugar.view.player.RegisteredSessionArgument
import jp.jalronix.sugar.view.registration.RegistrationActivity
import jp.jalronix.sugar.view.selectplan.SelectPlanDialogFragment

import kotlin.coroutines.suspendCoroutine

/**
 * No activity reference is kept; the supplier is called whenever one is needed. labelForAnalytics
 * is a var that callers can reassign, and playerStartFrom goes into every player argument built in
 * actionsToArtistPresenterOpenPlayer.
 */
class ActionsToArtistPresenterImpl(
    private val requireActivity: () -> FragmentActivity,
    override var labelForAnalytics: String,
    private val playerStartFrom: PlayerStartFrom,
    private val crossServiceAnalytics: CrossServiceAnalytics,
) : ActionsToArtistPresenter, DefaultRequestNotificationPermissionPresenter {
    /**
     * Every read calls requireActivity again and throws IllegalStateException if that activity is
     * destroyed, so any method below that reaches it fails the calling coroutine instead of
     * showing UI on a dead window.
     */
    private val activity: FragmentActivity
        get() = requireActivity().also {
            if (it.isDestroyed) throw IllegalStateException("activity is destroyed")
        }

    /**
     * Hands out the supplier itself, not an activity, so the billing side resolves the activity
     * when it needs it, without the destroyed check above.
     */
    override val activityForBillingService: () -> FragmentActivity
        get() = requireActivity

    /**
     * Resumes with Unit once the registration activity returns, whatever its result code or data;
     * the title argument plays no part.
     */
    override suspend fun actionsToArtistPresenterShowRegistration(title: String) = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        val intent = RegistrationActivity.createFromMyFollowing(activity)
        activity.startActivityForResult(intent) { _, _ ->
            cont.resume(Unit)
        }
    }

    /**
     * Returns the typed text as is, with no check on its content; the negative button and any
     * cancel of the dialog end the call with CancelException.
     */
    override suspend fun actionsToArtistPresenterOpenPasswordInput(): String = suspendCoroutine { continuation ->
        val cont = SafeContinuation(continuation)
        // Wrapping in the dialog theme makes the inflated input take that theme's styling; it is
        // inflated with no parent because AlertDialog supplies the container through setView.
        val context = ContextThemeWrapper(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_follow_password, null, false)
        val input = layout.findViewById<EditText>(R.id.followPasswordInput)
        AlertDialog.Builder(context)
            .setTitle(R.string.follow_needPasswordAlert_titleText)
            .setView(layout)
            .setPositiveButton(R.string.follow_needPasswordAlert_submitButton) { _, _ ->
                cont.resume(input.text.toString())
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                cont.resumeWithException(CancelException())
            }
            .setOnCancelListener { cont.resumeWithException(CancelException()) }
            .show()
        // Sent right after the dialog is shown, before the user answers, with this class's simple
        // name as the screen class.
        crossServiceAnalytics.sendScreenView(
            activity,
            "フォローパスワード入力",
            this::class.java.simpleName,
        )
    }

    override suspend fun actionsToArtistPresenterShowError(error: Throwable) {
        // A cancel from an earlier dialog ends here silently, so callers can pass any thrown error
        // through without special cases.
        if (error is CancelException) return

        suspendCoroutine<Unit> { continuation ->
            val cont = SafeContinuation(continuation)
            // Uses the error's localized message when it has one, else the generic message; the
            // dialog is not cancelable and both ways out resume with Unit, so the user's choice
            // never ends this call with an exception.
            AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
                .setTitle(activity.getString(R.string.commonErrorAlert_title))
                .setMessage(error.localizedMessage ?: activity.getString(R.string.commonErrorAlert_message))
                .setPositiveButton(activity.getString(R.string.common_ok)) { _, _ ->
                    cont.resume(Unit)
                }
                .setOnCancelListener {
                    cont.resume(Unit)
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Resumes with Unit only for the open-player button; cancel and dismissal throw
     * CancelException, so the caller stops before opening the player.
     */
    override suspend fun actionsToArtistPresenterShowConfirmOpenPlayer() = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
            .setTitle(R.string.notificationRequest_inLiveAlert_title)
            .setMessage(R.string.notificationRequest_inLiveAlert_message)
            .setPositiveButton(R.string.notificationRequest_inLiveAlert_openPlayerButton) { _, _ ->
                cont.resume(Unit)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                cont.resumeWithException(CancelException())
            }
            .setOnCancelListener { cont.resumeWithException(CancelException()) }
            .show()
    }

    /**
     * Overlay view currently attached, or null; it is the guard that makes repeated show calls add
     * a single overlay.
     */
    private var loading: View? = null
    override fun actionsToArtistPresenterShowLoading() {
        if (loading != null) return
        // The root view of the content frame is the window's top view, so the overlay is added
        // above the whole content hierarchy rather than inside the content frame.
        val root = activity.findViewById<View>(android.R.id.content).rootView as? ViewGroup
        val createdView = activity.layoutInflater.inflate(R.layout.common_loading, null)
        // Swallow touches so the content below the overlay can't be tapped
        createdView.setOnTouchListener { _, _ -> true }
        root?.addView(createdView)
        loading = createdView
    }

    override fun actionsToArtistPresenterHideLoading() {
        // Does nothing when no overlay is recorded, so a hide without a matching show, or a second
        // hide, has no effect.
        val loading = loading ?: return
        val root = activity.findViewById<View>(android.R.id.content).rootView as? ViewGroup
        root?.removeView(loading)
        this.loading = null
    }

    override suspend fun actionsToArtistPresenterOpenPlayer(session: OtherSession) {
        // Any existing player core instance is killed first, so the new player activity does not
        // start alongside one still live.
        ParticipantPlayerCore.killInstanceIfExist()
        // Only registered and anonymous sessions map to an argument; any other OtherSession
        // subtype throws IllegalArgumentException before an intent is built.
        val argument: ParticipantPlayerActivityArgument = when (session) {
            is RegisteredOtherSession -> RegisteredSessionArgument(RegisteredOtherSessionImpl(session), playerStartFrom)
            is AnonymousOtherSession -> AnonymousSessionArgument(AnonymousOtherSessionImpl(session), playerStartFrom)
            else -> throw IllegalArgumentException()
        }
        val intent = ParticipantPlayerActivity.create(activity, argument)
        activity.startActivity(intent)
    }

    override suspend fun actionsToArtistPresenterShowChooseFollowType(resource: FollowActionDialogResource): FollowType = suspendCoroutine { continuation ->
        val cont = SafeContinuation(continuation)
        val fragment = FollowActionDialogFragment.newInstance()
        // Callbacks are positional: the first resumes with PREMIUM, the second with NORMAL, the
        // third throws CancelException. Each resumes before dismissing the fragment.
        val mode = FollowActionDialogFragment.Mode.NewFollow(
            {
                cont.resume(FollowType.PREMIUM)
                fragment.dismiss()
            },
            {
                cont.resume(FollowType.NORMAL)
                fragment.dismiss()
            },
            {
                cont.resumeWithException(CancelException())
                fragment.dismiss()
            },
        )
        fragment.setup(resource.artistProfile, resource.title, resource.subscriptionPrice, mode)
        fragment.show(activity.supportFragmentManager, null)
    }

    override suspend fun actionsToArtistPresenterShowConfirmStopPremiumFollow() = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        // Button roles are swapped against their labels: the positive slot carries the cancel
        // label and throws CancelException, while the neutral slot confirms and resumes with Unit.
        // A dismissal also throws.
        AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
            .setTitle(activity.getString(R.string.confirmStopPremiumFollowDialog_title))
            .setPositiveButton(R.string.common_cancel) { _, _ ->
                cont.resumeWithException(CancelException())
            }
            .setNeutralButton(R.string.confirmStopPremiumFollowDialog_okButton) { _, _ ->
                cont.resume(Unit)
            }
            .setOnCancelListener {
                cont.resumeWithException(CancelException())
            }
            .show()
    }

    override suspend fun actionsToArtistPresenterShowUpgradeOrUnFollow(resource: FollowActionDialogResource): UpgradeOrUnFollowResult = suspendCoroutine { continuation ->
        val cont = SafeContinuation(continuation)
        val fragment = FollowActionDialogFragment.newInstance()
        // Same positional layout as the new-follow dialog: the first callback resumes with
        // UPGRADE, the second with UNFOLLOW, the third throws CancelException.
        val mode = FollowActionDialogFragment.Mode.Upgrade(
            {
                cont.resume(UpgradeOrUnFollowResult.UPGRADE)
                fragment.dismiss()
            },
            {
                cont.resume(UpgradeOrUnFollowResult.UNFOLLOW)
                fragment.dismiss()
            },
            {
                cont.resumeWithException(CancelException())
                fragment.dismiss()
            },
        )
        fragment.setup(resource.artistProfile, resource.title, resource.subscriptionPrice, mode)
        fragment.show(activity.supportFragmentManager, null)
    }

    override suspend fun actionsToArtistPresenterNoticeUnsubscribeYourself() = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        // Both the OK button and a dismissal resume with Unit, so the user's choice never ends
        // this notice with an exception; the caller only learns it was seen.
        val dialog = AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
            .setTitle(activity.getString(R.string.requireUnsubscribeYourselfDialog_title))
            .setMessage(activity.getString(R.string.requireUnsubscribeYourselfDialog_body))
            .setPositiveButton(activity.getString(R.string.requireUnsubscribeYourselfDialog_openSettingButton), null)
            .setNeutralButton(activity.getString(R.string.requireUnsubscribeYourselfDialog_okButton)) { _, _ -> cont.resume(Unit) }
            .setOnCancelListener {
                cont.resume(Unit)
            }
            .create()
        // The positive button opens the store's subscription settings without dismissing the dialog
        dialog.setOnShowListener {
            // getButton returns the button only once the dialog is shown, hence this is done in
            // the show listener. Setting the click listener directly replaces the one AlertDialog
            // installs, which is what skips its auto-dismiss.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val url = "https://play.google.com/store/account/subscriptions"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            }
        }

        dialog.show()
    }

    override suspend fun actionsToArtistPresenterShowRequireFollowForOpenPlayer() = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        // Built with the default dialog theme, not the app alert style used elsewhere. Unit means
        // follow and watch; close or dismissal throws CancelException.
        AlertDialog.Builder(activity)
            .setMessage(R.string.artistDetail_notFollowingAlert_message)
            .setPositiveButton(R.string.artistDetail_notFollowingAlert_followAndWatchButton) { _, _ ->
                cont.resume(Unit)
            }
            .setNegativeButton(R.string.common_close) { _, _ ->
                cont.resumeWithException(CancelException())
            }
            .setOnCancelListener {
                cont.resumeWithException(CancelException())
            }
            .show()
    }

    override suspend fun actionsToArtistPresenterShowSessionNotFound() = suspendCoroutine<Unit> { continuation ->
        val cont = SafeContinuation(continuation)
        // Informational only: OK and dismissal both resume with Unit.
        AlertDialog.Builder(activity)
            .setMessage(R.string.player_liveNotFoundAlert_title)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                cont.resume(Unit)
            }
            .setOnCancelListener {
                cont.resume(Unit)
            }
            .show()
    }

    override suspend fun actionsToArtistPresenterShowFirstFollowDialog(): DisplayState = suspendCoroutine { continuation ->
        val cont = SafeContinuation(continuation)
        // The state is built before the dialog appears, pairing the completed-initial-follow key
        // with the current app version name. Since OK is the only exit and the dialog cannot be
        // cancelled, the call returns this state whenever the user answers.
        val result = DisplayStateImpl(DisplayStates.completeInitialFollowAlert, ContextUtil(activity).getVersionName())
        AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
            .setTitle(R.string.notificationRequest_lookForwardAlert_title)
            .setMessage(R.string.notificationRequest_lookForwardAlert_message)
            .setPositiveButton(R.string.common_ok) { _, _ -> cont.resume(result) }
            .setCancelable(false)
            .show()
    }

    override suspend fun actionsToArtistPresenterShowPremiumFollowLimitReached() = suspendCoroutine<Boolean> { continuation ->
        val cont = SafeContinuation(continuation)
        // Returns true for OK and false for cancel instead of throwing; the dialog is not
        // cancelable, so the caller gets a Boolean from one of the two buttons.
        AlertDialog.Builder(activity, R.style.Theme_Sugar_Light_Dialog_Alert)
            .setMessage(R.string.planSelect_offer_upgrade_message)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                cont.resume(true)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                cont.resume(false)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Resumes with null when the user closes the plan picker and with the chosen Subscription when
     * they change plan. Unlike the follow dialogs, these dismiss before resuming.
     */
    override suspend fun actionsToArtistPresenterShowPlanSelect() = suspendCoroutine<Subscription?> { continuation ->
        val cont = SafeContinuation(continuation)
        val target = SelectPlanDialogFragment.newInstance()
        target.onTouchClose = {
            target.dismiss()
            cont.resume(null)
        }
        target.onTouchChangePlan = {
            target.dismiss()
            cont.resume(it)
        }
        target.show(activity.supportFragmentManager, null)
    }

    /**
     * Returns the raw supplied activity, without the destroyed check that the activity property
     * applies.
     */
    override val selfForDefaultRequestNotificationPermissionPresenter: Activity
        get() = requireActivity()
}
