/*
 * Captures the exception when the block is built, then passes it to the presenter's error display
 * when the block runs.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun choosePlanThenFollowShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowError(e)
}
