/*
 * Owner name of the next scheduled session; null without one.
 */
package jp.jalronix.sugar.view.artist.detail

internal val SessionArtistName: (Data) -> String? = { data ->
    data.scheduledSession?.owner?.name
}
