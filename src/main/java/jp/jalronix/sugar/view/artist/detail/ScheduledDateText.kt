package jp.jalronix.sugar.view.artist.detail

/**
 * Like the other session accessors, this is null when there is no scheduled session.
 */
internal val ScheduledDateText: (Data) -> CharSequence? = { data ->
    data.scheduledDateText()
}
