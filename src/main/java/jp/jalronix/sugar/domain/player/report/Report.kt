/*
 * Pairs a SessionId with the contents being reported.
 */
package jp.jalronix.sugar.domain.player.report

import jp.jalronix.sugar.domain.SessionId

interface Report {
    val sessionId: SessionId
    val contents: ReportContents
}
