/*
 * Top screen content: a list of ArticleLink entries and a list of SessionSummary headlines.
 */
package jp.jalronix.sugar.domain.front.topContents

import jp.jalronix.sugar.domain.front.session.SessionSummary

interface TopContents {
    val articles: List<ArticleLink>
    val headline: List<SessionSummary>
}
