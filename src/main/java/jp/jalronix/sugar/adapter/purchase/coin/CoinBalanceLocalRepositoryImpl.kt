/*
 * Stores one coin balance in the default SharedPreferences as an int plus an existence flag, so a
 * stored zero can be told apart from nothing stored.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

/**
 * [CoinBalance]のリポジトリ実装クラス。
 *
 * [CoinBalance]をSharedPreferencesから取得・保存する。
 *
 */
class CoinBalanceLocalRepositoryImpl(
    context: Context
) : CoinBalanceLocalRepository {

    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val valueKey: String = "coinBalanceValue"
    private val existKey: String = "coinBalanceExist"

    override fun get(): CoinBalance? {
        // When the flag is false or absent, this returns null even if an int is still stored.
        return if (!sp.getBoolean(existKey, false)) {
            null
        } else CoinBalanceImpl(sp.getInt(valueKey, 0))
    }

    override fun store(coinBalance: CoinBalance) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a later get sees the new amount.
        sp.edit()
            .putInt(valueKey, coinBalance.amount)
            .putBoolean(existKey, true)
            .apply()
    }

    override fun clear() {
        sp.edit().putBoolean(existKey, false).putInt(valueKey, 0).apply()
    }
}
