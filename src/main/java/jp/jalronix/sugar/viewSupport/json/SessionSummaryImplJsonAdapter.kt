/*
 * Lets Moshi decode and encode SessionSummaryImpl by the object's "state" field, choosing Online,
 * Scheduled or Archived summaries; the labels are the SessionState rawValues, so they match the
 * strings SessionStateJsonAdapter uses.
 */
package jp.jalronix.sugar.viewSupport.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import jp.jalronix.sugar.adapter.front.session.ArchivedSessionSummaryImpl
import jp.jalronix.sugar.adapter.front.session.OnlineSessionSummaryImpl
import jp.jalronix.sugar.adapter.front.session.ScheduledSessionSummaryImpl
import jp.jalronix.sugar.adapter.front.session.SessionSummaryImpl
import jp.jalronix.sugar.domain.front.session.SessionState

object SessionSummaryImplJsonAdapter {
    /**
     * A label outside the three registered ones fails decoding, as no default is set.
     */
    val factory: JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(SessionSummaryImpl::class.java, "state")
        .withSubtype(OnlineSessionSummaryImpl::class.java, SessionState.ONLINE.rawValue)
        .withSubtype(ScheduledSessionSummaryImpl::class.java, SessionState.SCHEDULED.rawValue)
        .withSubtype(ArchivedSessionSummaryImpl::class.java, SessionState.ARCHIVED.rawValue)
}
