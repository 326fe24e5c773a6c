/*
 * Thumbnail URL of the next scheduled session; null without one.
 */
package jp.jalronix.sugar.view.artist.detail

internal val SessionThumbnailUrl: (Data) -> String? = { data ->
    data.scheduledSession?.sessionThumbnailUrl
}
