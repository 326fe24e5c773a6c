/*
 * Asks the presenter to show its loading indicator and does nothing else.
 */
package jp.jalronix.sugar.application.front

suspend fun openFollowMenuShowLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowLoading()
}
