/*
 * Keeps the muted user ids as a string set under one key in the default shared preferences. store
 * reads the whole set, adds the new id and rewrites the set, while clear deletes the key.
 */
package jp.jalronix.sugar.adapter.local.notification

import android.content.Context
import androidx.preference.PreferenceManager
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository

class MuteArtistNotificationRepositoryImpl(
    private val context: Context
) : MuteArtistNotificationRepository {

    private val preferenceKey = "MuteArtistNotificationRepositoryImplement"

    private val sp by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun list(): Set<UserId> {
        // A missing key yields an empty set.
        return sp.getStringSet(preferenceKey, setOf())?.map { rawValue ->
            UserIdImpl(rawValue = rawValue)
        }?.toSet() ?: setOf()
    }

    override fun store(userId: UserId) {
        with(sp.edit()) {
            val current = list().toMutableSet()
            current.add(userId)
            // Mapping to rawValue strings and then toSet keeps only one entry when the same id is
            // stored twice.
            putStringSet(preferenceKey, current.map { model -> model.rawValue }.toSet())
            apply()
        }
    }

    override fun clear() {
        with(sp.edit()) {
            remove(preferenceKey)
            apply()
        }
    }

}
