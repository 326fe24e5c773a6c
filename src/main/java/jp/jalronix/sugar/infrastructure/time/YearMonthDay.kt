/*
 * Holds a calendar date as three unchecked ints, parcelable for Android screens, and converts it
 * to and from zero-padded "year-month-day" text, to a locale-formatted string, and to a Joda
 * LocalDate for comparisons.
 */
package jp.jalronix.sugar.infrastructure.time

import android.os.Parcelable

import java.util.Locale

import jp.jalronix.sugar.viewSupport.LocalizedDateFormat

import kotlinx.parcelize.Parcelize

import org.joda.time.LocalDate

@Parcelize
data class YearMonthDay(val year: Int, val month: Int, val day: Int) : Parcelable {
    companion object {
        fun parse(string: String): YearMonthDay? {
            // Only unsigned digit groups match, so "2024-1-5" parses to (2024, 1, 5), while a
            // group too large for Int makes parse return null.
            val result = "([0-9]+)-([0-9]+)-([0-9]+)".toRegex().matchEntire(string) ?: return null
            return YearMonthDay(
                result.groups[1]?.value?.toIntOrNull() ?: return null,
                result.groups[2]?.value?.toIntOrNull() ?: return null,
                result.groups[3]?.value?.toIntOrNull() ?: return null
            )
        }
    }

    /**
     * An impossible date such as month 13 is only rejected here or in isBefore, when Joda builds
     * the LocalDate and throws.
     */
    fun toLocalizedString(): String {
        return LocalizedDateFormat.formatter(Locale.getDefault()).print(LocalDate(year, month, day))
    }

    override fun toString(): String {
        // Pads month and day, so (2024, 1, 5) prints "2024-01-05", which parse reads back
        // unchanged.
        return String.format("%d-%02d-%02d", year, month, day)
    }

    fun isBefore(date: LocalDate): Boolean {
        return LocalDate(year, month, day).isBefore(date)
    }
}
