/*
 * Asks the presenter to show its require-follow prompt for opening the player.
 */
package jp.jalronix.sugar.application.front

suspend fun openPlayerShowRequireFollow(
    presenter: ActionsToArtistPresenter,
) {
    presenter.actionsToArtistPresenterShowRequireFollowForOpenPlayer()
}
