/*
 * Hands the session unchanged to the presenter's open-player call and returns once it finishes.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.OtherSession

suspend fun executeOpenPlayer(
    presenter: ActionsToArtistPresenter,
    session: OtherSession,
) {
    presenter.actionsToArtistPresenterOpenPlayer(session)
}
