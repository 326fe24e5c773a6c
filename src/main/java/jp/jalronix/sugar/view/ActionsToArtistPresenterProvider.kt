/*
 * Creates ActionsToArtistPresenter instances, sharing the CrossServiceAnalytics held by this
 * provider across all of them, while each call supplies its own activity source, analytics label
 * and player start origin.
 */
package jp.jalronix.sugar.view

import androidx.fragment.app.FragmentActivity

import jp.jalronix.sugar.application.front.ActionsToArtistPresenter
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.view.player.PlayerStartFrom

class ActionsToArtistPresenterProvider(
    private val crossServiceAnalytics: CrossServiceAnalytics
) {
    /**
     * The activity is passed as a function, so the presenter gets the FragmentActivity only when
     * it invokes that function, not when it is created here.
     */
    fun provide(
        activity: () -> FragmentActivity,
        initialLabelForAnalytics: String,
        playerStartFrom: PlayerStartFrom
    ): ActionsToArtistPresenter {
        return ActionsToArtistPresenterImpl(
            requireActivity = activity,
            labelForAnalytics = initialLabelForAnalytics,
            playerStartFrom = playerStartFrom,
            crossServiceAnalytics = crossServiceAnalytics
        )
    }
}
