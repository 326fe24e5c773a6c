/*
 * Holds the given exception and forwards it to the presenter's error display once the suspend
 * block runs.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun chooseUpgradeOrUnfollowShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterShowError(e)
}
