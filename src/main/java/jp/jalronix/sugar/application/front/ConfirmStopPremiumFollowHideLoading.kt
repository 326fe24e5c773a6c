/*
 * Asks the presenter to hide its loading indicator and does nothing else.
 */
package jp.jalronix.sugar.application.front

suspend fun confirmStopPremiumFollowHideLoading(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterHideLoading()
}
