/*
 * Bundles the artist profile, title kind and price shown by a follow dialog.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.Profile

data class FollowActionDialogResource (
    val artistProfile: Profile,
    val title: FollowActionTitle,
    val subscriptionPrice: String,
)
