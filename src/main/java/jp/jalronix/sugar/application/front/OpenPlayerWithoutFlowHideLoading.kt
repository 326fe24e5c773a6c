/*
 * Tells the presenter to hide loading at once, with no delay.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerWithoutFlowHideLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterHideLoading()
}
