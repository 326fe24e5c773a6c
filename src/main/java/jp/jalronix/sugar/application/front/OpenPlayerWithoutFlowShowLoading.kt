/*
 * Tells the presenter to show loading; hiding it takes a separate call.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerWithoutFlowShowLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowLoading()
}
