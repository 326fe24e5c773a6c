/*
 * Holds artist detail view state; the text and flag properties below are recomputed from these
 * fields on every read.
 */
package jp.jalronix.sugar.view.artist.detail

import java.text.NumberFormat

import jp.jalronix.sugar.application.front.FollowStatus
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.session.ScheduledSession

data class Data(
    val artistInfo: ArtistInfo,
    val myUserId: UserId?,
    val followingStatus: FollowStatus,
    val followerCount: Int,
    val isPermissionDenied: Boolean,
    val scheduledSession: ScheduledSession?,
) {
    // このアーティストを推すファン数
    val followerCountText: String
        get() = if (followerCount >= 0) {
            // Uses the default locale's grouping, so 12345 reads "12,345" in an English locale; a
            // negative count gives an empty string.
            NumberFormat.getInstance().format(followerCount)
        } else {
            ""
        }

    // キャンディ
    val canGiveCandy: Boolean
        get() = artistInfo.artist.isWagered()

    fun scheduledDateText(): CharSequence? {
        // Null when no session is scheduled.
        return scheduledSession?.scheduledDateText()
    }
}
