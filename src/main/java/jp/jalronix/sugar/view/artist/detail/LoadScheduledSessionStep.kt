/*
 * Suspending step that calls loadScheduledSession on the held model and returns its result,
 * leaving scope unused.
 */
package jp.jalronix.sugar.view.artist.detail

import kotlinx.coroutines.CoroutineScope

internal class LoadScheduledSessionStep(
    private val model: ArtistDetailViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = model.loadScheduledSession()
}
