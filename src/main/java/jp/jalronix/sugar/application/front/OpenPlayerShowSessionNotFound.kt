/*
 * Asks the presenter to show its session-not-found message; nothing else happens here.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerShowSessionNotFound(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowSessionNotFound()
}
