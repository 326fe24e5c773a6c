/*
 * Returns the artist info's inSession, or null when it holds none.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.domain.front.session.InSession

internal object InSessionSelector : (Data) -> InSession? {
    override fun invoke(it: Data) = it.artistInfo.inSession
}
