/*
 * Holds the data for one headline entry about a session that is live now. isLive is fixed true and
 * isScheduled false, and showSessionState always returns the same live label string resource, so
 * startDate is carried but plays no part in that label.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.content.Context
import android.net.Uri
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.session.SessionState
import org.joda.time.LocalDateTime

data class HeadlineOnlineSessionViewItem(
        override val sessionId: SessionId,
        override val state: SessionState,
        override val title: String,
        override val sessionThumbnailUrl: Uri,
        override val requireFollowPassword: Boolean,
        override val owner: Profile,

        val startDate: LocalDateTime
) : HeadlineViewItem {
    override val isScheduled: Boolean = false
    override val isLive: Boolean = true
    override fun showSessionState(context: Context): CharSequence = context.getString(R.string.home_headline_session_time_live_label)
}
