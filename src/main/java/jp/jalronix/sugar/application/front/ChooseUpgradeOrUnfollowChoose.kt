package jp.jalronix.sugar.application.front

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the upgrade-or-unfollow choice and yields the user's answer.
 */
internal fun chooseUpgradeOrUnfollowChoose(
    presenter: ActionsToArtistPresenter,
    resource: FollowActionDialogResource
): suspend CoroutineScope.() -> UpgradeOrUnFollowResult = {
    presenter.actionsToArtistPresenterShowUpgradeOrUnFollow(resource)
}
