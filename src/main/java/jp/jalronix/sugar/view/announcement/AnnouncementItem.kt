/*
 * Holds an immutable announcement entry whose publish time is shown as text relative to now.
 */
package jp.jalronix.sugar.view.announcement

import android.text.format.DateUtils

import java.net.URL

import org.joda.time.LocalDateTime

data class AnnouncementItem(
    val id: String,
    val title: String,
    val link: URL,
    val publishedDateTime: LocalDateTime
) {
    /**
     * Recomputed on each read: the local time is taken in the default zone.
     */
    val publishedDateTimeText: CharSequence
        get() = DateUtils.getRelativeTimeSpanString(
            publishedDateTime.toDateTime().millis
        )
}
