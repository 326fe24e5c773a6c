/*
 * Drives the follow, upgrade, unfollow and open-player flows a user starts on an artist.
 * Repository and billing calls run on the caller's dispatcher, and presenter dialogs run on
 * Dispatchers.Main. openFollowMenu picks a branch from the current follow status: choose a plan
 * then follow, choose between upgrade and unfollow, or confirm stopping a premium follow. A
 * completed follow may end by opening the artist's live session player. openPlayer by session id
 * turns access errors into the follow menu. CancelException marks a user abort: each flow rethrows
 * it past its error dialog, other exceptions become error dialogs, and loading is hidden in
 * finally blocks.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * profileRepository and followRepository are overrides of FollowStatusLoadable's properties; the
 * remaining dependencies are the repositories, billing service, analytics and token registerer
 * used by the flows below.
 */
class ActionsToArtistApplication(
    override val profileRepository: ProfileRepository,
    override val followRepository: FollowRepository,
    internal val subscribeService: SubscriptionService,
    internal val artistsRepository: ArtistRepository,
    private val sessionRepository: SessionRepository,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val displayStateLocalRepository: DisplayStateLocalRepository,
    private val deviceTokenRegisterer: DeviceTokenRegisterer,
) : FollowStatusLoadable {

    /**
     * Entry point for the follow action. menuTitle reaches the plan and upgrade dialogs but not
     * the premium-stop branch, and openPlayer passes REQUIRE_FOLLOW or REQUIRE_PREMIUM_FOLLOW here
     * when the server refuses a session.
     */
    suspend fun openFollowMenu(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
        target: UserId,
        onDetectInSession: OnDetectInSession,
        menuTitle: FollowActionTitle = FollowActionTitle.FOLLOW,
    ) {
        try {
            withContext(Dispatchers.Main) { openFollowMenuShowLoading(presenter) }
            // Any status other than the three handled ones falls to an empty branch, so the user
            // only sees the loading indicator appear and disappear.
            when (followingStatus(target)) {
                FollowStatus.NOT_FOLLOW -> choosePlanThenFollow(
                    presenter, permissionRequester, target, onDetectInSession, menuTitle
                )
                FollowStatus.FOLLOWING -> chooseUpgradeOrUnfollow(presenter, target, menuTitle)
                FollowStatus.PREMIUM_FOLLOWING -> confirmStopPremiumFollow(presenter, target)
                else -> {}
            }
        } catch (e: CancelException) {
            // Rethrown before the generic catch so that a user abort ends the flow without an
            // error dialog; the finally block still hides loading.
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { openFollowMenuShowError(presenter, e) }
        } finally {
            withContext(Dispatchers.Main) { openFollowMenuHideLoading(presenter) }
        }
    }

    private suspend fun choosePlanThenFollow(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
        userId: UserId,
        onDetectInSession: OnDetectInSession,
        title: FollowActionTitle = FollowActionTitle.FOLLOW,
    ) {
        try {
            withContext(Dispatchers.Main, choosePlanThenFollowShowLoading(presenter))
            // Artist and price are fetched together, and a failure of either lands in the catch
            // below as an error dialog.
            val (artist, price) = fetchArtistAndSubscriptionPrice(userId)
            val resource = FollowActionDialogResource(
                artist.profile,
                title,
                price,
            )
            // The follow-type dialog appears only when the artist enables premium follow;
            // otherwise the follow is always NORMAL.
            val type = if (artist.artist.enablePremiumFollow) {
                presenter.actionsToArtistPresenterShowChooseFollowType(resource)
            } else {
                FollowType.NORMAL
            }
            // Registration is checked after the plan choice and before any server call, so a user
            // who backs out of registration causes a CancelException and nothing is followed.
            checkProfileExistElseShowRegistration(presenter)
            executeFollowRequestThenExecAfterFollowTasks(
                presenter = presenter,
                permissionRequester = permissionRequester,
                userId = userId,
                followType = type,
                preloadedArtistData = artist,
                onDetectInSession = onDetectInSession,
            )
        } catch (e: CancelException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main, choosePlanThenFollowShowError(presenter, e))
        } finally {
            withContext(Dispatchers.Main, choosePlanThenFollowHideLoading(presenter))
        }
    }

    private suspend fun selectPlanThenRetryFollow(
        presenter: ActionsToArtistPresenter
    ): Subscription? {
        val selected = withContext(Dispatchers.Main) { selectPlanThenRetryFollowDoSelect(presenter) }
        // The fully qualified call targets the package-level function of the same name, not this
        // member. It runs only after the user agrees to select a plan, and null means they
        // declined, which executeUpgrade turns into a CancelException.
        return if (selected) withContext(Dispatchers.Main) { jp.jalronix.sugar.application.front.selectPlanThenRetryFollow(presenter) } else null
    }

    private suspend fun executeFollowRequestThenExecAfterFollowTasks(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
        userId: UserId,
        followType: FollowType,
        preloadedArtistData: ArtistsRepositoryResult,
        onDetectInSession: OnDetectInSession,
    ) {
        // This call throws on failure, so the player, dialog and analytics steps below run only
        // after a completed follow, including the upgrade for PREMIUM.
        executeFollowRequest(
            presenter = presenter,
            permissionRequester = permissionRequester,
            userId = userId,
            maybePassword = null,
            followType = followType
        )
        val didOpenPlayer = showPlayerIfInSessionWithoutEnterFollowOrRegistrationFlow(
            presenter = presenter,
            preloadedArtistData = preloadedArtistData,
            onDetectInSession = onDetectInSession,
        )
        // The first-follow alert is skipped whenever the player was opened, so the two never
        // compete on screen.
        if (!didOpenPlayer) {
            // フォロー完了時のアラートを表示
            val display = showInitialFollowDialogIfNeed(presenter, permissionRequester)
            // Storing the returned state is what makes showInitialFollowDialogIfNeed return null
            // on later follows, so the alert is shown once while that state stays stored.
            display?.let { displayStateLocalRepository.store(it) }
        }
        val token = followRepository.sessionTokens()

        crossServiceAnalytics.sendEvent(
            "done_follow",
            mapOf(
                "artistId" to userId.rawValue,
                "trigger" to presenter.labelForAnalytics,
            )
        )
        // followingNum is the number of entries returned by sessionTokens after this follow, sent
        // as text; for example, three entries send "3".
        crossServiceAnalytics.setUserProfile("followingNum", token.size.toString())
    }

    private suspend fun showInitialFollowDialogIfNeed(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
    ): DisplayState? {
        // Only a GRANTED permission lets the alert appear. In any other state nothing is stored,
        // so the alert can still appear on a later follow once permission is granted.
        if (permissionRequester.areNotificationsEnabled() != OSNotificationPermission.GRANTED) {
            return null
        }
        // 過去に出してた場合は出さない
        if (displayStateLocalRepository.get(DisplayStates.completeInitialFollowAlert) != null) {
            return null
        }
        return withContext(Dispatchers.Main) { showFirstFollowDialog(presenter) }
    }

    private suspend fun fetchArtistAndSubscriptionPrice(
        userId: UserId,
    ): Pair<ArtistsRepositoryResult, String> = coroutineScope {
        // Both requests start concurrently on Dispatchers.IO inside coroutineScope, so if one
        // throws, the other is cancelled and the exception leaves this function.
        val artist = async(Dispatchers.IO) { artistsRepository.get(userId) }
        val price = async(Dispatchers.IO) { fetchSubscriptionPrice() }
        val artistLoadResult = artist.await()
        // Only the TIER1 price is shown. When the map has no TIER1 entry, the fixed fallback label
        // is displayed instead of failing.
        val priceText = price.await()[SubscriptionTier.TIER1] ?: "《購入不可》"
        artistLoadResult to priceText
    }

    private suspend fun chooseUpgradeOrUnfollow(
        presenter: ActionsToArtistPresenter,
        userId: UserId,
        title: FollowActionTitle,
    ) {
        try {
            withContext(Dispatchers.Main, chooseUpgradeOrUnfollowShowLoading(presenter))
            val (artist, price) = fetchArtistAndSubscriptionPrice(userId)
            val resource = FollowActionDialogResource(
                artist.profile,
                title,
                price,
            )
            // Without premium follow there is nothing to upgrade to, so a following user is
            // unfollowed directly, with no dialog.
            if (!artist.artist.enablePremiumFollow) {
                executeUnfollow(presenter, userId)
            } else {
                val choose = withContext(Dispatchers.Main, chooseUpgradeOrUnfollowChoose(presenter, resource))
                // Any other result from the dialog, such as a dismissal, does nothing.
                when (choose) {
                    UpgradeOrUnFollowResult.UPGRADE -> executeUpgrade(presenter, userId)
                    UpgradeOrUnFollowResult.UNFOLLOW -> executeUnfollow(presenter, userId)
                    else -> {}
                }
            }
        } catch (e: CancelException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main, chooseUpgradeOrUnfollowShowError(presenter, e))
        } finally {
            withContext(Dispatchers.Main, chooseUpgradeOrUnfollowHideLoading(presenter))
        }
    }

    private suspend fun confirmStopPremiumFollow(
        presenter: ActionsToArtistPresenter,
        userId: UserId,
    ) {
        try {
            withContext(Dispatchers.Main, confirmStopPremiumFollowShowLoading(presenter))
            // If the confirm step throws, executeUnfollow and the notice are skipped; the notice
            // after the unfollow appears only when the unfollow returned normally.
            withContext(Dispatchers.Main, confirmStopPremiumFollowShowConfirm(presenter))
            executeUnfollow(presenter, userId)
            withContext(Dispatchers.Main, confirmStopPremiumFollowNoticeUnsubscribeYourself(presenter))
        } catch (e: CancelException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main, confirmStopPremiumFollowShowError(presenter, e))
        } finally {
            withContext(Dispatchers.Main) { confirmStopPremiumFollowHideLoading(presenter) }
        }
    }

    private suspend fun checkProfileExistElseShowRegistration(
        presenter: ActionsToArtistPresenter
    ) {
        if (existMyProfile()) return
        presenter.actionsToArtistPresenterShowRegistration("フォローからの会員登録")
        // existMyProfile is checked again after the registration screen returns, because the user
        // may leave without registering; that case becomes a CancelException so callers end
        // quietly.
        if (!existMyProfile()) throw CancelException()
    }

    private suspend fun executeFollowRequest(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
        userId: UserId,
        maybePassword: String? = null,
        followType: FollowType,
    ) {
        try {
            followRepository.follow(userId, maybePassword)
            // Device token registration runs only after the follow call succeeds.
            deviceTokenRegisterer.requestPermissionThenRegistration(
                presenter,
                permissionRequester,
            )

        } catch (e: FrontServerError) {
            // Only UNAUTHORIZED is recovered, by asking for a password and repeating the request
            // with it; any other server error propagates.
            when (e.category) {
                FrontServerErrorCategory.UNAUTHORIZED -> {
                    // A null password means this is the first attempt, so the plain prompt opens;
                    // after a rejected password, the error variant receives the error. The
                    // recursion repeats for each further UNAUTHORIZED response.
                    val newPassword = if (maybePassword == null) {
                        withContext(Dispatchers.Main) { openPasswordInputForFollow(presenter) }
                    } else {
                        withContext(Dispatchers.Main) { openPasswordInputAfterError(presenter, e) }
                    }
                    // return is needed here so that the premium upgrade below runs once, inside
                    // the successful recursive call, rather than a second time on this frame.
                    return executeFollowRequest(presenter, permissionRequester, userId, newPassword, followType)
                }
                else -> throw e
            }
        }

        // Reached only after the follow succeeded; only PREMIUM follows need the extra upgrade.
        if (followType != FollowType.PREMIUM) return
        executeUpgradeAndRollbackIfFail(presenter, userId)
    }

    private suspend fun executeUpgradeAndRollbackIfFail(
        presenter: ActionsToArtistPresenter,
        userId: UserId,
    ) {
        try {
            executeUpgrade(presenter, userId)
        } catch (e: Exception) {
            followRepository.unfollow(userId)
            throw e
        }
    }

    private suspend fun executeUpgrade(
        presenter: ActionsToArtistPresenter,
        userId: UserId,
    ) {
        // An existing subscription from recovery() is reused. Only when recovery() returns null is
        // a new TIER1 purchase started with the presenter's activity, and first takes the
        // subscription from the returned pair.
        val subscription = subscribeService.recovery() ?: subscribeService.subscribe(
            SubscriptionTier.TIER1,
            presenter.activityForBillingService()
        ).first
        try {
            followRepository.upgrade(userId, subscription.token)
        } catch (e: FrontServerError) {
            when (e.category) {
                // When the server reports the premium-follow limit, the user may pick a plan. The
                // upgrade is then retried once with the new token, and a second failure
                // propagates.
                FrontServerErrorCategory.MAX_PREMIUM_FOLLOW -> {
                    val newSubscription = selectPlanThenRetryFollow(presenter)
                        ?: throw CancelException()
                    followRepository.upgrade(userId, newSubscription.token)
                }
                else -> throw e
            }
        }
    }

    private suspend fun showPlayerIfInSessionWithoutEnterFollowOrRegistrationFlow(
        presenter: ActionsToArtistPresenter,
        preloadedArtistData: ArtistsRepositoryResult,
        onDetectInSession: OnDetectInSession,
    ): Boolean {
        // DO_NOTHING returns false, which lets the caller show the first-follow alert instead.
        if (onDetectInSession == OnDetectInSession.DO_NOTHING) return false
        return try {
            // No live session throws a CancelException, which the catch below turns into false,
            // like any failure of the confirm dialog.
            val session = preloadedArtistData.inSession ?: throw CancelException()

            if (onDetectInSession == OnDetectInSession.OPEN_PLAYER_WITH_CONFIRM) {
                withContext(Dispatchers.Main) { showConfirmOpenPlayer(presenter) }
            }
            // This helper handles its own errors, so true means an attempt to open the player was
            // made, not that the player opened.
            openPlayerWithoutEnterFollowOrRegistrationFlow(
                presenter = presenter,
                sessionId = session.id,
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun executeUnfollow(
        presenter: ActionsToArtistPresenter,
        userId: UserId,
    ) {
        // Analytics are sent only after unfollow returns without throwing.
        followRepository.unfollow(userId)
        crossServiceAnalytics.sendEvent(
            "done_unfollow",
            mapOf(
                "artistId" to userId.rawValue,
                "trigger" to presenter.labelForAnalytics,
            )
        )
    }

    /**
     * Unlike openPlayer with a session id, this reports refusals as errors rather than opening the
     * follow menu, so a follow that ends here cannot start another follow flow.
     */
    private suspend fun openPlayerWithoutEnterFollowOrRegistrationFlow(
        presenter: ActionsToArtistPresenter,
        sessionId: SessionId,
    ) {
        try {
            withContext(Dispatchers.Main) { openPlayerWithoutFlowShowLoading(presenter) }
            val underlying = sessionRepository.get(sessionId)
            openPlayer(presenter, underlying)
        } catch (ex: Exception) {
            // NOT_FOUND gets its own message; every other failure gets the generic error dialog.
            if (ex is FrontServerError && ex.category == FrontServerErrorCategory.NOT_FOUND) {
                withContext(Dispatchers.Main) { openPlayerWithoutFlowShowSessionNotFound(presenter) }
            } else {
                withContext(Dispatchers.Main) { openPlayerWithoutFlowShowError(presenter, ex) }
            }
        } finally {
            withContext(Dispatchers.Main) { openPlayerWithoutFlowHideLoading(presenter) }
        }
    }

    /**
     * Used when only a session id is known. REQUIRE_PREMIUM_FOLLOW and FORBIDDEN send the user
     * into openFollowMenu with OPEN_PLAYER_WITHOUT_CONFIRM, so a completed follow opens the
     * artist's current session without another prompt.
     */
    suspend fun openPlayer(
        presenter: ActionsToArtistPresenter,
        permissionRequester: NotificationPermissionRequester,
        sessionId: SessionId,
        artistUserId: UserId,
    ) {
        try {
            withContext(Dispatchers.Main) { openPlayerShowLoading(presenter) }
            val underlying = sessionRepository.get(sessionId)
            openPlayer(presenter, underlying)
        } catch (ex: Exception) {
            // Errors that are not FrontServerError give a null category and fall to the generic
            // error branch.
            when ((ex as? FrontServerError)?.category) {
                FrontServerErrorCategory.NOT_FOUND -> {
                    withContext(Dispatchers.Main) { openPlayerShowSessionNotFound(presenter) }
                }
                FrontServerErrorCategory.REQUIRE_PREMIUM_FOLLOW -> {
                    openFollowMenu(
                        presenter,
                        permissionRequester,
                        artistUserId,
                        OnDetectInSession.OPEN_PLAYER_WITHOUT_CONFIRM,
                        FollowActionTitle.REQUIRE_PREMIUM_FOLLOW,
                    )
                }
                FrontServerErrorCategory.FORBIDDEN -> {
                    // FORBIDDEN first tells the user that a follow is needed and then opens the
                    // menu; REQUIRE_PREMIUM_FOLLOW skips that notice and relies on the menu title.
                    withContext(Dispatchers.Main) { openPlayerShowRequireFollow(presenter) }
                    openFollowMenu(
                        presenter,
                        permissionRequester,
                        artistUserId,
                        OnDetectInSession.OPEN_PLAYER_WITHOUT_CONFIRM,
                        FollowActionTitle.REQUIRE_FOLLOW,
                    )
                }
                else -> {
                    withContext(Dispatchers.Main) { openPlayerShowError(presenter, ex) }
                }
            }
        } finally {
            withContext(Dispatchers.Main) { openPlayerHideLoading(presenter) }
        }
    }

    /**
     * すでにアプリがセッションをロードしている時に用
     */
    suspend fun openPlayer(
        presenter: ActionsToArtistPresenter,
        sessionUnderlying: OtherSessionUnderlying
    ) {
        try {
            withContext(Dispatchers.Main) { openPlayerShowLoading(presenter) }
            executeOpenPlayer(presenter, sessionUnderlying)
        } catch (ex: Throwable) {
            // Catches Throwable, not only Exception, so any failure hides loading before it is
            // rethrown to the caller, whose own catch then chooses the message; the success path
            // hides loading separately below.
            withContext(Dispatchers.Main) { openPlayerDelayAndHideLoading(presenter) }
            throw ex
        }
        withContext(Dispatchers.Main) { openPlayerDelayAndHideLoading(presenter) }
    }

    private suspend fun executeOpenPlayer(
        presenter: ActionsToArtistPresenter,
        session: OtherSessionUnderlying
    ) {
        // When the session owner has a follow session token, the session is built as registered
        // with that token; otherwise it is built as anonymous.
        val token = followRepository.sessionToken(session.owner.id)
        val domainSession = if (token != null) {
            session.toRegistered(token.token)
        } else {
            session.toAnonymous()
        }
        // Resolves to the executeOpenPlayer overload that takes the converted session, not to this
        // member, and runs it on Main.
        withContext(Dispatchers.Main) { executeOpenPlayer(presenter, domainSession) }
    }
}
