/*
 * Keeps one front token string in the default SharedPreferences under a fixed key and hands it
 * back wrapped as FrontTokenImpl.
 */
package jp.jalronix.sugar.adapter.front.account

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage

class FrontTokenCacheStorageImpl(
    context: Context
) : FrontTokenCacheStorage {
    private val preferenceKey = "frontTokenLocalRepositoryImplement"
    /**
     * Lazy, so the preferences are looked up on the first get, store or clear rather than at
     * construction.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun get(): FrontToken? {
        return sp.getString(preferenceKey, null)?.let {
            FrontTokenImpl(it)
        }
    }

    override fun clear() {
        // apply writes to disk in the background, while the in-memory value changes at once.
        sp.edit().remove(preferenceKey).apply()
    }

    override fun store(token: FrontToken) {
        sp.edit().putString(preferenceKey, token.token).apply()
    }
}
