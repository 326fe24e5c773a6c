/*
 * One suggested artist row: profile, follow state and toggle callback.
 */
package jp.jalronix.sugar.view.registration.suggestion

import jp.jalronix.sugar.domain.Profile

data class SuggestArtistItem(
    val profile: Profile, val followed: Boolean, val followToggleListener: (Boolean) -> Unit
)
