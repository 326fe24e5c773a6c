/*
 * Holds six measured specs and the Wi-Fi flag, and grades them into a rank as soon as the object
 * is built.
 */
package jp.jalronix.sugar.domain.speed

/**
 * Speed Testの結果
 **/
data class SpeedCheckerResult(
    private val uploadKbps: UploadKbps,
    private val downloadKbps: DownloadKbps,
    private val averageLatencyMillSec: AverageLatencyMillSec,
    private val maxLatencyMillSec: MaxLatencyMillSec,
    private val jitterMillSec: JitterMillSec,
    private val packetLoss: PacketLoss,
    val withWifi: Boolean
) {
    val specs: List<SpeedTestSpec> = listOf(
        uploadKbps,
        downloadKbps,
        averageLatencyMillSec,
        maxLatencyMillSec,
        jitterMillSec,
        packetLoss
    )

    val rank: SpeedTestRank

    init {
        // Any BAD spec forces rank E. Otherwise the number of VERY_GOOD specs picks the rank, so
        // four gives B.
        rank = if (specs.any { it.quality == Quality.BAD }) {
            SpeedTestRank.E
        } else {
            // A count of zero falls through to the else branch and also yields E.
            when (specs.count { it.quality == Quality.VERY_GOOD }) {
                1, 2 -> SpeedTestRank.D
                3 -> SpeedTestRank.C
                4 -> SpeedTestRank.B
                5 -> SpeedTestRank.A
                6 -> SpeedTestRank.S
                else -> SpeedTestRank.E
            }
        }
    }
}
