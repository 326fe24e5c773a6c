/*
 * Builds a Joda date pattern from the locale's short date style, widened to a four-digit year and
 * a two-digit month and day, with the year optionally removed; formatter wraps that pattern in a
 * DateTimeFormatter.
 */
package jp.jalronix.sugar.viewSupport

import java.util.Locale
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object LocalizedDateFormat {
    fun pattern(locale: Locale, removeYear: Boolean = false): String {
        val pattern = makeDateFormatPatternOfYearMonthDay(locale)

        if (removeYear) {
            return LocalizedDateFormat.removeYear(pattern)
        }

        return pattern
    }

    /**
     * ロケールを考慮してフォーマットを作成します．
     */
    fun formatter(locale: Locale, removeYear: Boolean = false): DateTimeFormatter {
        return DateTimeFormat.forPattern(pattern(locale, removeYear))
    }

    private fun makeDateFormatPatternOfYearMonthDay(locale: Locale): String {
        //ロケールを元にそれぞれのパターンを取得
        val dateFormatPattern = DateTimeFormat.patternForStyle("S-", locale)
        //年の桁数を4桁にする。
        var repDigit = dateFormatPattern.replace("yy", "yyyy")
        //月の桁数が1桁の場合、2桁にする。
        repDigit.let { rep ->
            var m = 0
            rep.indices.forEach { i ->
                if (rep[i] == 'M') {
                    m++
                }
            }
            // The month is widened only when exactly one M appears: "M/d/yy" becomes "M/d/yyyy"
            // and then "MM/d/yyyy", while a pattern that already holds "MM" is left alone.
            if (m == 1) {
                repDigit = repDigit.replace("M", "MM")
            }
        }
        //日の桁数が1桁の場合、2桁にする。
        repDigit.let { rep ->
            var d = 0
            rep.indices.forEach { i ->
                if (rep[i] == 'd') {
                    d++
                }
            }
            if (d == 1) {
                repDigit = repDigit.replace("d", "dd")
            }
        }

        return repDigit
    }

    private fun removeYear(pattern: String): String {
        // Drops the year run plus at most one non-word character on each side, so "MM/dd/yyyy" and
        // "yyyy/MM/dd" both become "MM/dd".
        val regex = """\W?[Yy]+\W?""".toRegex()

        return regex.replace(pattern, "")
    }
}
