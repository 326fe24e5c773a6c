/*
 * Persists a single candy balance in the default SharedPreferences under two keys, so get can tell
 * a stored zero apart from no stored balance at all.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance

class CandyBalanceLocalRepositoryImpl(context: Context) : CandyBalanceLocalRepository {
    private val valueKey = "candyBalanceValue"
    private val existKey = "candyBalanceExist"

    /**
     * Lazy, so the preferences are opened only on the first get, store or clear.
     */
    private val sp: Lazy<SharedPreferences> = lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun get(): CandyBalance? {
        if (!sp.value.getBoolean(existKey, false)) return null
        return CandyBalanceImpl(sp.value.getInt(valueKey, 0))
    }

    override fun store(coinBalance: CandyBalance) {
        // Both keys go in one edit so the flag and the value change together. apply updates memory
        // at once and writes to disk in the background.
        sp.value.edit().putInt(valueKey, coinBalance.amount).putBoolean(existKey, true).apply()
    }

    override fun clear() {
        sp.value.edit().putBoolean(existKey, false).putInt(valueKey, 0).apply()
    }
}
