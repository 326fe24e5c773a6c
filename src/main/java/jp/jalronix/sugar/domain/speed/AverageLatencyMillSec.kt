/*
 * Grades average latency in milliseconds: under 50 very good, under 100 good, else bad.
 */
package jp.jalronix.sugar.domain.speed

data class AverageLatencyMillSec(val value: Int): SpeedTestSpec() {
    override val quality = when {
        // TODO: 精査する
        value < 50 -> Quality.VERY_GOOD
        value < 100 -> Quality.GOOD
        else -> Quality.BAD
    }
}
