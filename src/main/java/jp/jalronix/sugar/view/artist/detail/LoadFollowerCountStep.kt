/*
 * Suspending step that calls loadFollowerCount on the held model; its scope goes unused.
 */
package jp.jalronix.sugar.view.artist.detail

import kotlinx.coroutines.CoroutineScope

internal class LoadFollowerCountStep(
    private val model: ArtistDetailViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = model.loadFollowerCount()
}
