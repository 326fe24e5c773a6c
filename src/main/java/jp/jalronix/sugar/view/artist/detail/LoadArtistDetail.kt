/*
 * Starts six reads concurrently on the view model's dispatcher, then assembles their results into
 * one Data and publishes it to _data. If any read throws, its await rethrows, the surrounding
 * scope fails and _data keeps its previous value.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.application.front.OSNotificationPermission
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadArtistDetail(
    viewModel: ArtistDetailViewModel,
) {
    val artistInfo = async(viewModel.dispatcher) { viewModel.loadArtist() }
    val userId = async(viewModel.dispatcher) { viewModel.fetchMyUserId() }
    val followingStatus = async(viewModel.dispatcher) { viewModel.fetchFollowingStatus() }
    val followerCount = async(viewModel.dispatcher) { viewModel.fetchFollowerCount() }
    val notificationPermission = async(viewModel.dispatcher) { viewModel.loadSoftwareNotificationPermission() }
    val scheduledSession = async(viewModel.dispatcher) { viewModel.loadScheduledSession() }
    // A stored deny counts as needing permission outright; any other value, null included, asks
    // the requester whether OS notifications are granted.
    val needsOSNotificationPermission = when (notificationPermission.await()) {
        SoftwareNotificationPermission.deny -> true
        else -> {
            viewModel.notificationPermissionRequester!!.areNotificationsEnabled() != OSNotificationPermission.GRANTED
        }
    }
    viewModel._data.value = Data(
        artistInfo = artistInfo.await(),
        myUserId = userId.await(),
        followingStatus = followingStatus.await(),
        followerCount = followerCount.await(),
        isPermissionDenied = needsOSNotificationPermission,
        scheduledSession = scheduledSession.await(),
    )
}
