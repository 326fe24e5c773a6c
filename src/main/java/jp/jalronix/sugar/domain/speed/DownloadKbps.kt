/*
 * Grades download speed: under 3000 bad, under 10000 good, otherwise very good.
 */
package jp.jalronix.sugar.domain.speed

data class DownloadKbps(val value: Int): SpeedTestSpec() {
    override val quality = when {
        // TODO: 精査する
        value < 3000 -> Quality.BAD
        value < 10000 -> Quality.GOOD
        else -> Quality.VERY_GOOD
    }
}
