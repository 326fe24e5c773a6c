/*
 * Suspending step that calls the model's loadFollowingStatus and returns its result; the scope
 * argument is ignored.
 */
package jp.jalronix.sugar.view.artist.detail

import kotlinx.coroutines.CoroutineScope

internal class LoadFollowingStatusStep(
    private val model: ArtistDetailViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = model.loadFollowingStatus()
}
