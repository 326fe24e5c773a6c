package jp.jalronix.sugar.application.front

suspend fun openPlayerShowLoading(
    presenter: ActionsToArtistPresenter,
) {
    // Makes the same presenter call as openPlayerWithoutFlowShowLoading.
    presenter.actionsToArtistPresenterShowLoading()
}
