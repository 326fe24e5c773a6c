/*
 * Passes the exception unchanged to the presenter's show-error call and returns nothing.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerWithoutFlowShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception,
) {
    presenter.actionsToArtistPresenterShowError(e)
}
