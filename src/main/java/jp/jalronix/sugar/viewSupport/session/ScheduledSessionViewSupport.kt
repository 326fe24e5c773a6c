/*
 * Formats a scheduled date-time as text: a default-locale date pattern, picked by whether its year
 * matches now, followed by 24-hour hours and minutes.
 */
package jp.jalronix.sugar.viewSupport.session

import java.util.Locale

import jp.jalronix.sugar.viewSupport.LocalizedDateFormat

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

object ScheduledSessionViewSupport {
    fun formatScheduledDate(scheduledDate: LocalDateTime, forceTrimYear: Boolean = false, now: LocalDateTime = LocalDateTime.now()): CharSequence {
        return when {
            // Passes true to the pattern lookup when the years match or trimming is forced, and
            // false otherwise, as for a date in next year.
            now.year == scheduledDate.year || forceTrimYear ->  DateTimeFormat.forPattern(LocalizedDateFormat.pattern(Locale.getDefault(), true) + " HH:mm").print(scheduledDate)
            else -> DateTimeFormat.forPattern(LocalizedDateFormat.pattern(Locale.getDefault(), false) + " HH:mm").print(scheduledDate)
        }
    }
}
