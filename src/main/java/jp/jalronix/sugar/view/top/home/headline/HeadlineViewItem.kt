/*
 * Defines the view-side shape of a headline session entry, plus a factory that turns a domain
 * SessionSummary into one. create dispatches on the summary's runtime type. Online summaries
 * become HeadlineOnlineSessionViewItem and scheduled ones HeadlineScheduledSessionViewItem, each
 * copying the shared fields plus the one date that variant carries. Callers receive null for any
 * other summary type.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.content.Context
import android.net.Uri
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.session.OnlineSessionSummary
import jp.jalronix.sugar.domain.front.session.ScheduledSessionSummary
import jp.jalronix.sugar.domain.front.session.SessionState
import jp.jalronix.sugar.domain.front.session.SessionSummary

interface HeadlineViewItem {
    val sessionId: SessionId
    val state: SessionState
    /**
     * Returns the label shown for the session's timing; an implementation may use the Context to
     * read string resources.
     */
    fun showSessionState(context: Context): CharSequence
    val title: String
    val owner: Profile
    val sessionThumbnailUrl: Uri
    val requireFollowPassword: Boolean
    /**
     * isLive and isScheduled are fixed by each implementing class rather than read from state.
     */
    val isLive: Boolean
    val isScheduled: Boolean

    companion object Factory {
        fun create(sessionSummary: SessionSummary): HeadlineViewItem? =
            if (sessionSummary is OnlineSessionSummary) {
                createAsOnlineSessionSummary(sessionSummary)
            } else if (sessionSummary is ScheduledSessionSummary) {
                createAsScheduledSessionSummary(sessionSummary)
            } else {
                null
            }

        private fun createAsOnlineSessionSummary(sessionSummary: OnlineSessionSummary): HeadlineViewItem =
            HeadlineOnlineSessionViewItem(
                    sessionId = sessionSummary.sessionId,
                    state = sessionSummary.state,
                    title = sessionSummary.title,
                    sessionThumbnailUrl = Uri.parse(sessionSummary.sessionThumbnailUrl),
                    requireFollowPassword = sessionSummary.requireFollowPassword,
                    owner = sessionSummary.owner,
                    startDate = sessionSummary.startDate
            )


        private fun createAsScheduledSessionSummary(sessionSummary: ScheduledSessionSummary): HeadlineViewItem =
            HeadlineScheduledSessionViewItem(
                sessionId = sessionSummary.sessionId,
                state = sessionSummary.state,
                title = sessionSummary.title,
                sessionThumbnailUrl = Uri.parse(sessionSummary.sessionThumbnailUrl),
                requireFollowPassword = sessionSummary.requireFollowPassword,
                owner = sessionSummary.owner,
                scheduledDate = sessionSummary.scheduledDate
            )
    }
}
