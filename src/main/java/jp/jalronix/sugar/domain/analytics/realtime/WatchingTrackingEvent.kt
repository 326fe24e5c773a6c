/*
 * Names the watched session together with an Either holding a SessionToken or a FrontToken for the
 * viewer, so only one of the two token types needs to be known.
 */
package jp.jalronix.sugar.domain.analytics.realtime

import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.SessionToken
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.infrastructure.Either

data class WatchingTrackingEvent(
    val sessionId: SessionId,
    val token: Either<SessionToken, FrontToken>
)
