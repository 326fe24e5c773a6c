/*
 * Hides the presenter's loading indicator; building the block has no effect until a coroutine
 * invokes it.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun chooseUpgradeOrUnfollowHideLoading(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterHideLoading()
}
