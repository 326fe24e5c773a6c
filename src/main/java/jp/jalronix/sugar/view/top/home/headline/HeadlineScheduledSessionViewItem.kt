/*
 * Holds the data for one headline entry about a session planned for later, with isScheduled fixed
 * true and isLive false.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.content.Context
import android.net.Uri
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.session.SessionState
import jp.jalronix.sugar.viewSupport.session.ScheduledSessionViewSupport
import org.joda.time.LocalDateTime

data class HeadlineScheduledSessionViewItem(
        override val sessionId: SessionId,
        override val state: SessionState,
        override val title: String,
        override val sessionThumbnailUrl: Uri,
        override val requireFollowPassword: Boolean,
        override val owner: Profile,

        val scheduledDate: LocalDateTime
) : HeadlineViewItem {
    override val isLive: Boolean = false
    override val isScheduled: Boolean = true
    /**
     * The label is scheduledDate formatted by ScheduledSessionViewSupport with its second argument
     * passed as true. The Context parameter goes unused.
     */
    override fun showSessionState(context: Context): CharSequence =
            ScheduledSessionViewSupport.formatScheduledDate(scheduledDate, true)
}
