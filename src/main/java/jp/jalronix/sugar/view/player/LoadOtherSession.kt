/*
 * Delegates to prepareSessionFromArgOrRepository, passing ignoreArgumentSession unchanged and
 * returning its OtherSession as is.
 */
package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.domain.OtherSession

/**
 * 他のセッションをロード
 */
suspend fun ParticipantPlayerActivity.loadOtherSession(ignoreArgumentSession: Boolean): OtherSession {
    return prepareSessionFromArgOrRepository(ignoreArgumentSession)
}
