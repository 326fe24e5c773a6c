/*
 * Keeps at most one PurchaseHistory as a JSON string under one fixed key in the app's default
 * SharedPreferences. store overwrites any earlier value, get decodes it through the Moshi adapter,
 * and clear removes it.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistory
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryLocalRepository

class PurchaseHistoryLocalRepositoryImpl(
    context: Context,
    moshi: Moshi
) : PurchaseHistoryLocalRepository {

    private val preferenceKey = "PurchaseHistoryLocalRepositoryImpl"
    /**
     * The preferences are opened on first use, not when the object is built.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    private val adapter: JsonAdapter<PurchaseHistoryImpl> =
        moshi.adapter(PurchaseHistoryImpl::class.java)

    override fun store(purchaseHistory: PurchaseHistory) {
        // apply() updates memory at once and writes to disk in the background.
        sp.edit()
            .putString(preferenceKey, adapter.toJson(PurchaseHistoryImpl.fromDomain(purchaseHistory)))
            .apply()
    }

    override fun get(): PurchaseHistory? {
        // An absent key returns null without parsing. A malformed stored string makes fromJson
        // throw.
        return sp.getString(preferenceKey, null)?.run {
            adapter.fromJson(this)
        }
    }

    override fun clear() {
        sp.edit()
            .remove(preferenceKey)
            .apply()
    }
}
