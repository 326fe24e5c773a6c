/*
 * Entity keyed by UserId, carrying a name.
 */
package jp.jalronix.sugar.domain.player.participant

import jp.jalronix.sugar.domain.Entity
import jp.jalronix.sugar.domain.UserId

interface Participant : Entity<UserId> {
    val name: String
}
