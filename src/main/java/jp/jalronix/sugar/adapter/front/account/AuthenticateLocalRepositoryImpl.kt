/*
 * Keeps a single saved set of credentials in the default shared preferences, under two keys built
 * from a fixed prefix plus "_id" and "_password". store overwrites both keys, get rebuilds an
 * AuthenticateImpl only when both are present, and clear removes both. Each write goes through one
 * editor, so both keys change in the same apply().
 */
package jp.jalronix.sugar.adapter.front.account

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.front.account.Authenticate
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository

class AuthenticateLocalRepositoryImpl(
    context: Context,
) : AuthenticateLocalRepository {
    private val preferenceKey: String = "AuthenticateLocalRepositoryImplement"
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun store(auth: Authenticate) {
        val editor = sp.edit()
        // The id is saved as its rawValue string and wrapped back with UserIdImpl when read.
        editor.putString(preferenceKey + "_id", auth.id.rawValue)
        editor.putString(preferenceKey + "_password", auth.password)
        editor.apply()
    }

    override fun get(): Authenticate? {
        // If either key is absent, get returns null, so a lone id or password counts as no saved
        // credentials.
        val id = sp.getString(preferenceKey + "_id", null)?.let{ UserIdImpl(it) } ?: return null
        val password = sp.getString(preferenceKey + "_password", null) ?: return null
        return AuthenticateImpl(
            id = id,
            password = password,
        )
    }

    /**
     * Removing both keys in one editor makes get return null right after this call.
     */
    override fun clear() {
        val editor = sp.edit()
        editor.remove(preferenceKey + "_id")
        editor.remove(preferenceKey + "_password")
        editor.apply()
    }
}
