/*
 * Adapter-side session summary type; adds nothing to SessionSummary.
 */
package jp.jalronix.sugar.adapter.front.session

import jp.jalronix.sugar.domain.front.session.SessionSummary

interface SessionSummaryImpl : SessionSummary
