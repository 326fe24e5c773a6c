/*
 * Forwards straight to the presenter's hide-loading call, with no delay first.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerHideLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterHideLoading()
}
