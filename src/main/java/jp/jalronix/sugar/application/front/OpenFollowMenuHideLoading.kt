/*
 * Asks the presenter to hide its loading indicator; no other state changes.
 */
package jp.jalronix.sugar.application.front

suspend fun openFollowMenuHideLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterHideLoading()
}
