/*
 * Title of the next scheduled session; null when none is scheduled.
 */
package jp.jalronix.sugar.view.artist.detail

internal val SessionTitle: (Data) -> String? = { data ->
    data.scheduledSession?.title
}
