/*
 * Reads the nullable enablePremiumFollow flag from the artist info's artist.
 */
package jp.jalronix.sugar.view.artist.detail

internal object EnablePremiumFollowSelector : (Data) -> Boolean? {
    override fun invoke(it: Data) = it.artistInfo.artist.enablePremiumFollow
}
