/*
 * Selector reading the artist's needsFollowPassword flag for the matching LiveData.
 */
package jp.jalronix.sugar.view.artist.detail

internal val NeedsFollowPassword: (Data) -> Boolean? = { data ->
    data.artistInfo.artist.needsFollowPassword
}
