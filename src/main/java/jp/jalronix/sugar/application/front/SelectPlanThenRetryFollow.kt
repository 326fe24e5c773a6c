/*
 * Shows the presenter's plan selection and returns its Subscription result directly, passing null
 * back unchanged.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.subscription.Subscription

suspend fun selectPlanThenRetryFollow(presenter: ActionsToArtistPresenter): Subscription? {
    return presenter.actionsToArtistPresenterShowPlanSelect()
}
