/*
 * Asks the presenter to show its session-not-found message and nothing more.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerWithoutFlowShowSessionNotFound(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowSessionNotFound()
}
