/*
 * Couples a FollowId with the followed Profile and a nullable InSession.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.session.InSession

interface FollowResult {
    val followId: FollowId
    val inSession: InSession?
    val profile: Profile
}
