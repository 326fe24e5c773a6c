/*
 * Asks the presenter to show its loading indicator and suspends until that call returns.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerShowLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowLoading()
}
