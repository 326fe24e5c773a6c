/*
 * Asks the presenter to show the confirm-open-player prompt and returns nothing.
 */
package jp.jalronix.sugar.application.front

internal suspend fun showConfirmOpenPlayer(presenter: ActionsToArtistPresenter) {
    presenter.actionsToArtistPresenterShowConfirmOpenPlayer()
}
