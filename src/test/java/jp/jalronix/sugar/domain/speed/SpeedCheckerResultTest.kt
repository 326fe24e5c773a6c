package jp.jalronix.sugar.domain.speed

import org.junit.Assert.assertEquals
import org.junit.Test

class SpeedCheckerResultTest {
    private fun rank(upload: Int, download: Int, average: Int, max: Int, jitter: Int, loss: Boolean) = SpeedCheckerResult(
        UploadKbps(upload), DownloadKbps(download), AverageLatencyMillSec(average), MaxLatencyMillSec(max),
        JitterMillSec(jitter), PacketLoss(loss), withWifi = false
    ).rank

    /** Any bad figure gives E; otherwise the count of very good ones out of six sets the rank. */
    @Test
    fun rankFollowsTheBadAndTheVeryGoodFigures() {
        assertEquals(SpeedTestRank.S, rank(10_000, 10_000, 49, 49, 49, false))
        assertEquals(SpeedTestRank.A, rank(9_999, 10_000, 49, 49, 49, false))
        assertEquals(SpeedTestRank.C, rank(5_000, 5_000, 50, 49, 49, false))
        assertEquals(SpeedTestRank.E, rank(10_000, 10_000, 49, 49, 49, true))
        assertEquals(SpeedTestRank.E, rank(2_999, 10_000, 49, 49, 49, false))
    }
}
