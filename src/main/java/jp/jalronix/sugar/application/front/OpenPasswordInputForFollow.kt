/*
 * Opens password input through the presenter and returns the string it yields, unchanged.
 */
package jp.jalronix.sugar.application.front

suspend fun openPasswordInputForFollow(
    presenter: ActionsToArtistPresenter,
): String {
    return presenter.actionsToArtistPresenterOpenPasswordInput()
}
