/*
 * Hides the presenter's loading indicator, but only once a coroutine runs the returned suspend
 * block.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun choosePlanThenFollowHideLoading(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterHideLoading()
}
