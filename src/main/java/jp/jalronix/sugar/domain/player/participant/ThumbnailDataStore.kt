/*
 * Per-user thumbnail store whose get may return null, while clean takes the ids to keep.
 */
package jp.jalronix.sugar.domain.player.participant

import jp.jalronix.sugar.domain.UserId

interface ThumbnailDataStore {
    fun get(userId: UserId): Thumbnail?

    fun store(
        userId: UserId,
        thumbnail: Thumbnail,
    )

    fun clean(keepList: List<UserId>)

    fun addListener(listener: Listener)

    interface Listener {
        // Only the user id is passed, so listeners fetch the thumbnail via get.
        fun onUpdate(userId: UserId)
    }
}
