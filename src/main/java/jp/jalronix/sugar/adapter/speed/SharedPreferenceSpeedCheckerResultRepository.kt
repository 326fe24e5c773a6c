/*
 * Persists the latest speed-test rank and the time it was saved in a private SharedPreferences
 * file, and reads both back as one result or null.
 */
package jp.jalronix.sugar.adapter.speed

import android.content.Context
import jp.jalronix.sugar.domain.speed.SpeedCheckerLatestResult
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import jp.jalronix.sugar.domain.speed.SpeedTestRank

class SharedPreferenceSpeedCheckerResultRepository constructor(
    applicationContext: Context
) : SpeedCheckerResultRepository {

    private val pref = applicationContext
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override fun latestResult(): SpeedCheckerLatestResult? {
        val epochTime = pref.getLong(PREF_KEY_EPOCH_TIME, -1)
        if (epochTime < 0) return null

        val rankStr = pref.getString(PREF_KEY_RANK, null) ?: return null
        // Ranks are matched by enum name, so a stored name with no matching constant reads back as
        // no result instead of throwing.
        val rank = SpeedTestRank.values().find { it.name == rankStr } ?: return null
        return SpeedCheckerLatestResult(
            rank = rank,
            epochTime = epochTime
        )
    }

    override fun save(rank: SpeedTestRank?) =
        with(pref.edit()) {
            // Putting a null string removes the rank key while the timestamp is still written, so
            // latestResult then returns null.
            putString(PREF_KEY_RANK, rank?.name)
            // The time is stored in epoch seconds, not milliseconds, so readers must not treat it
            // as a millisecond time.
            putLong(PREF_KEY_EPOCH_TIME, System.currentTimeMillis() / 1000)
            apply()
        }

    companion object {
        private const val PREF_NAME = "sugar_pref_name_speed_checker_result"
        private const val PREF_KEY_EPOCH_TIME = "sugar_pref_key_speed_test_epoch_time"
        private const val PREF_KEY_RANK = "sugar_pref_key_speed_test_rank"
    }
}
