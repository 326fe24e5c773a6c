/*
 * Builds a LocalDateTime in the default time zone from epoch seconds.
 */
package jp.jalronix.sugar.infrastructure.time

import java.math.BigDecimal

import org.joda.time.LocalDateTime

object LocalDateTimeUtil {
    fun fromEpochSecond(epochSecond: Long): LocalDateTime {
        val now = LocalDateTime()
        return LocalDateTime(epochSecond * 1000)
    }

    fun fromEpochSecond(epochSecond: BigDecimal): LocalDateTime {
        // Any fraction past milliseconds is truncated by toLong, so 12.3456 gives 12345 ms.
        return LocalDateTime(epochSecond.multiply(BigDecimal.valueOf(1000)).toLong())
    }
}
