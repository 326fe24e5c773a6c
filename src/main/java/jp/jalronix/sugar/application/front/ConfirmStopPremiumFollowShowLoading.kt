/*
 * Shows the presenter's loading indicator, but only when a coroutine runs the returned suspend
 * block.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun confirmStopPremiumFollowShowLoading(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowLoading()
}
