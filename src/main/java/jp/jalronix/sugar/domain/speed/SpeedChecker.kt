/*
 * Runs the upload, download and ping tests one after another, then folds their figures into a
 * ranked SpeedCheckerResult.
 */
package jp.jalronix.sugar.domain.speed

/**
 * Speed Testing packageでロジックを実装します。
 **/
class SpeedChecker(
    private val uploadTester: UploadTester,
    private val downloadTester: DownloadTester,
    private val pingTester: PingTester
) {

    suspend fun check(): SpeedCheckerResult {
        val upload = uploadTester.test()
        val download = downloadTester.test()
        val (latencies, withWifi) = pingTester.test()

        // A negative latency marks a lost packet: for example, [20, -1, 40] gives packet loss, max
        // 40, min 20, average 30 and jitter 20.
        val isPacketLoss = latencies.any { it < 0 }
        val pings = latencies.filter { it >= 0 }
        val maxPing = pings.maxOrNull()?.toInt() ?: 0
        val minPing = pings.minOrNull()?.toInt() ?: 0
        // With no non-negative pings the average is NaN, which toInt turns into 0.
        val averagePing = pings.average().toInt()

        return SpeedCheckerResult(
            UploadKbps(upload),
            DownloadKbps(download),
            AverageLatencyMillSec(averagePing),
            MaxLatencyMillSec(maxPing),
            JitterMillSec(maxPing - minPing),
            PacketLoss(isPacketLoss),
            withWifi
        )
    }
}
