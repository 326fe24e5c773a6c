/*
 * Deep link targets; the only one is an artist detail page keyed by user id.
 */
package jp.jalronix.sugar.view

import jp.jalronix.sugar.domain.UserId

sealed class DeepLinkAction {
    data class ArtistDetail(val userId: UserId) : DeepLinkAction()
}
