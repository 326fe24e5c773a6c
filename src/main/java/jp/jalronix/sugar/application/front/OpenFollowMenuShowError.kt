/*
 * Forwards the exception to the presenter to show; it is not rethrown here.
 */
package jp.jalronix.sugar.application.front

suspend fun openFollowMenuShowError(
    presenter: ActionsToArtistPresenter,
    e: Exception,
) {
    presenter.actionsToArtistPresenterShowError(e)
}
