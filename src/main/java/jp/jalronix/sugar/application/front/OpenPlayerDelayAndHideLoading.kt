/*
 * Waits one second, which cancellation can cut short, then tells the presenter to hide loading.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.delay

suspend fun openPlayerDelayAndHideLoading(
    presenter: ActionsToArtistPresenter,
) {
    delay(1_000L)
    presenter.actionsToArtistPresenterHideLoading()
}
