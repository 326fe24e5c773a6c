/*
 * Any packet loss grades bad; none grades very good, GOOD never chosen.
 */
package jp.jalronix.sugar.domain.speed

data class PacketLoss(val exist: Boolean): SpeedTestSpec() {
    override val quality = when (exist) {
        true -> Quality.BAD
        false -> Quality.VERY_GOOD
    }
}
