/*
 * Hands the exception unchanged to the presenter's show-error call, returning nothing.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception,
) {
    presenter.actionsToArtistPresenterShowError(e)
}
