/*
 * Flat, display-ready snapshot of one headline session, with the owner's id, icon and name copied
 * into top-level fields and the state label already rendered as text.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.net.Uri

import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.session.SessionState

data class HeadlineItem(
    val sessionId: SessionId,
    val state: SessionState,
    val title: String,
    val sessionThumbnailUrl: Uri,
    val requireFollowPassword: Boolean,
    val userId: UserId,
    val icon: String?,
    val name: String,
    val isLive: Boolean,
    val isScheduled: Boolean,
    val sessionStateText: CharSequence
)
