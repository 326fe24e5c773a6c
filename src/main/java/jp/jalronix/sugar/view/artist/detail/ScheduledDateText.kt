package jp.jalronix.sugar.view.artist.detail

/**
 * Unlike the other session accessors, this one returns a non-null CharSequence.
 */
internal val ScheduledDateText: (Data) -> CharSequence = { data ->
    data.scheduledDateText()
}
