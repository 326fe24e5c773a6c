/*
 * Suspending lookup of scheduled sessions, listed by owner user id.
 */
package jp.jalronix.sugar.domain.front.session

import jp.jalronix.sugar.domain.UserId

interface ScheduledSessionRepository {
    suspend fun listByOwnerId(ownerId: UserId): List<ScheduledSession>
}
