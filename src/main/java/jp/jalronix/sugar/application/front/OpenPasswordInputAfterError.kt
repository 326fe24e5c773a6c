/*
 * Shows the server error through the presenter first, then opens password input and returns the
 * string the presenter gives back.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.infrastructure.front.FrontServerError

suspend fun openPasswordInputAfterError(
    presenter: ActionsToArtistPresenter,
    e: FrontServerError,
): String {
    presenter.actionsToArtistPresenterShowError(e)
    return presenter.actionsToArtistPresenterOpenPasswordInput()
}
