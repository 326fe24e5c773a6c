/*
 * Shows the first-follow dialog through the presenter and passes back the DisplayState it reports.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.local.history.DisplayState

internal suspend fun showFirstFollowDialog(presenter: ActionsToArtistPresenter): DisplayState {
    return presenter.actionsToArtistPresenterShowFirstFollowDialog()
}
