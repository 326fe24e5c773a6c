/*
 * Tells the user, through the presenter, to unsubscribe themselves; the returned block does
 * nothing until a coroutine runs it.
 */
package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

internal fun confirmStopPremiumFollowNoticeUnsubscribeYourself(
    presenter: ActionsToArtistPresenter
): suspend CoroutineScope.() -> Unit = {
    presenter.actionsToArtistPresenterNoticeUnsubscribeYourself()
}
