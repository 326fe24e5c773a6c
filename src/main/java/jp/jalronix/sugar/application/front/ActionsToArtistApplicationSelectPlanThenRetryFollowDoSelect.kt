/*
 * Delegates to the presenter's premium follow-limit screen and returns its Boolean answer
 * unchanged.
 */
package jp.jalronix.sugar.application.front

internal suspend fun selectPlanThenRetryFollowDoSelect(
    presenter: ActionsToArtistPresenter,
): Boolean = presenter.actionsToArtistPresenterShowPremiumFollowLimitReached()
