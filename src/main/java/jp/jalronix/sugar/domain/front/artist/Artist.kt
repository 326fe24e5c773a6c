/*
 * Describes an artist entity keyed by ArtistId, with optional alias and birthday, follow settings,
 * text and a wagered check.
 */
package jp.jalronix.sugar.domain.front.artist

import jp.jalronix.sugar.domain.Entity
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

interface Artist : Entity<ArtistId> {
    val alias: String?
    val birthday: YearMonthDay?
    val enablePremiumFollow: Boolean
    val needsFollowPassword: Boolean
    val text: String
    fun isWagered(): Boolean
}
