/*
 * Suspending step that returns model.loadMyProfile(); the passed scope is not used.
 */
package jp.jalronix.sugar.view.artist.detail

import kotlinx.coroutines.CoroutineScope

internal class LoadMyProfileStep(
    private val model: ArtistDetailViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = model.loadMyProfile()
}
