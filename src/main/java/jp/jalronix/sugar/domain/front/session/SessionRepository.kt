/*
 * Suspending fetch of the OtherSessionUnderlying data for one session id.
 */
package jp.jalronix.sugar.domain.front.session

import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.SessionId

interface SessionRepository {

    suspend fun get(sessionId: SessionId): OtherSessionUnderlying
}
