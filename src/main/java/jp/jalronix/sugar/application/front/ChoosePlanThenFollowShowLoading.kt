/*
 * Shows the presenter's loading indicator, deferred into a suspend block that a coroutine runs
 * later.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun choosePlanThenFollowShowLoading(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowLoading()
}
