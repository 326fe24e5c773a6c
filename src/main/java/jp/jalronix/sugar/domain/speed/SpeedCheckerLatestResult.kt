package jp.jalronix.sugar.domain.speed

/**
 * 保存されたSpeed Testの結果
 **/
data class SpeedCheckerLatestResult(
    val rank: SpeedTestRank,
    val epochTime: Long
)
