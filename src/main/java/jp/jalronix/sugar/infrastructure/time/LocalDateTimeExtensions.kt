package jp.jalronix.sugar.infrastructure.time

import java.math.BigDecimal

import org.joda.time.LocalDateTime

val LocalDateTime.toEpochSecondsWithDefaultZone: Long
    get() = toDateTime().millis / 1000

// Epoch seconds with the milliseconds kept as three fraction digits
val LocalDateTime.toEpochSecondsBigDecimal: BigDecimal
    get() {
        val time = toDateTime()
        // E.g. 1234005 ms gives 1234.005; %03d pads the millisecond part to three digits.
        return BigDecimal(String.format("%d.%03d", time.millis / 1000, time.millis - (time.millis / 1000 * 1000)))
    }
