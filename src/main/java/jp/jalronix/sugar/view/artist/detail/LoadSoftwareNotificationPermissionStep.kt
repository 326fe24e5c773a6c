/*
 * Suspending step that forwards to the model's loadSoftwareNotificationPermission and returns its
 * value; scope is unused.
 */
package jp.jalronix.sugar.view.artist.detail

import kotlinx.coroutines.CoroutineScope

internal class LoadSoftwareNotificationPermissionStep(
    private val model: ArtistDetailViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = model.loadSoftwareNotificationPermission()
}
