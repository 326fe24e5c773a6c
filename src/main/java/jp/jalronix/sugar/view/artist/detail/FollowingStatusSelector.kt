/*
 * Returns Data's followingStatus as a non-null FollowStatus value.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.application.front.FollowStatus

internal object FollowingStatusSelector : (Data) -> FollowStatus {
    override fun invoke(it: Data) = it.followingStatus
}
