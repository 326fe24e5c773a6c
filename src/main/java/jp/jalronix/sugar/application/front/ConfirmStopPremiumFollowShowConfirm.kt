/*
 * Shows the stop-premium-follow confirmation through the presenter; the block returns Unit, so it
 * hands back no user answer.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun confirmStopPremiumFollowShowConfirm(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowConfirmStopPremiumFollow()
}
