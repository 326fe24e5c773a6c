/*
 * Loads the latest stored result, which may be null, and saves a rank that may be null.
 */
package jp.jalronix.sugar.domain.speed

interface SpeedCheckerResultRepository {
    fun latestResult(): SpeedCheckerLatestResult?
    fun save(rank: SpeedTestRank?)
}
