/*
 * Grades upload speed: under 3000 kbps is BAD, under 10000 is GOOD, and anything higher is
 * VERY_GOOD.
 */
package jp.jalronix.sugar.domain.speed

data class UploadKbps(val value: Int) : SpeedTestSpec() {

    override val quality = when {
        value < 3000 -> Quality.BAD
        value < 10000 -> Quality.GOOD
        else -> Quality.VERY_GOOD
    }
}
