/*
 * Holds two lists, headline session summaries and article links; TopContentsImplJsonAdapter
 * requires both keys when reading JSON.
 */
package jp.jalronix.sugar.adapter.front.topContents

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.front.session.SessionSummaryImpl
import jp.jalronix.sugar.domain.front.topContents.TopContents

@JsonClass(generateAdapter = true)
data class TopContentsImpl(override val headline: List<SessionSummaryImpl>, override val articles: List<ArticleLinkImpl>) : TopContents
