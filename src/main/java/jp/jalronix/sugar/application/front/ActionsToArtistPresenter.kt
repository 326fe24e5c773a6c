/*
 * Declares the UI side that artist follow and player actions call into. Suspend methods wait for a
 * screen's outcome and hand it back: follow type, upgrade-or-unfollow result, chosen plan or typed
 * password. The loading show and hide methods are plain calls. The interface extends
 * RequestNotificationPermissionPresenter, so any implementation must also meet that contract.
 */
package jp.jalronix.sugar.application.front

import android.app.Activity

import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.subscription.Subscription

interface ActionsToArtistPresenter : RequestNotificationPermissionPresenter {

    /**
     * Not suspend, like the hide call below, so both return at once and the caller must pair them
     * around its work.
     */
    fun actionsToArtistPresenterShowLoading()
    fun actionsToArtistPresenterHideLoading()
    suspend fun actionsToArtistPresenterShowError(error: Throwable)
    suspend fun actionsToArtistPresenterShowChooseFollowType(
        resource: FollowActionDialogResource,
    ): FollowType
    suspend fun actionsToArtistPresenterShowUpgradeOrUnFollow(
        resource: FollowActionDialogResource,
    ): UpgradeOrUnFollowResult
    suspend fun actionsToArtistPresenterShowPremiumFollowLimitReached(): Boolean
    suspend fun actionsToArtistPresenterShowFirstFollowDialog(): DisplayState
    /**
     * The result is nullable, so callers must handle getting no Subscription back.
     */
    suspend fun actionsToArtistPresenterShowPlanSelect(): Subscription?
    suspend fun actionsToArtistPresenterShowConfirmOpenPlayer()
    suspend fun actionsToArtistPresenterNoticeUnsubscribeYourself()
    suspend fun actionsToArtistPresenterShowConfirmStopPremiumFollow()
    suspend fun actionsToArtistPresenterShowRequireFollowForOpenPlayer()

    suspend fun actionsToArtistPresenterShowRegistration(title: String)
    suspend fun actionsToArtistPresenterOpenPlayer(session: OtherSession)
    /**
     * Gives the typed password; a user who gives none cancels with CancelException.
     */
    suspend fun actionsToArtistPresenterOpenPasswordInput(): String
    suspend fun actionsToArtistPresenterShowSessionNotFound()

    /**
     * Mutable, so callers may set this label as well as read it.
     */
    var labelForAnalytics: String
    /**
     * A function rather than a value: each call may give a different Activity.
     */
    val activityForBillingService: () -> Activity
}
