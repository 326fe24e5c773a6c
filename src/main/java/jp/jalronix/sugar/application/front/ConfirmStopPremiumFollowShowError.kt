/*
 * Keeps the exception and gives it to the presenter's error display when a coroutine runs the
 * block.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun confirmStopPremiumFollowShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowError(e)
}
