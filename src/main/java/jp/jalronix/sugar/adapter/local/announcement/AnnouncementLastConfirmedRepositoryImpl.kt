/*
 * Persists the last-confirmed announcement time as a JSON string under one key in the app's
 * default SharedPreferences. Before writing, any domain object is turned into the
 * Moshi-serializable implementation. get reads and parses that string, store overwrites it and
 * clear removes it.
 */
package jp.jalronix.sugar.adapter.local.announcement

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmed
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedRepository

class AnnouncementLastConfirmedRepositoryImpl(
    context: Context,
    moshi: Moshi
): AnnouncementLastConfirmedRepository {

    private val preferenceKey = "AnnouncementLastConfirmedRepositoryImplement"

    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val adapter: JsonAdapter<AnnouncementLastConfirmedImpl> by lazy {
        moshi.adapter(AnnouncementLastConfirmedImpl::class.java)
    }

    override suspend fun get(): AnnouncementLastConfirmed? {
        return try {
            // A missing key gives null, and any exception while reading or parsing also gives
            // null, so corrupt data looks the same as nothing stored.
            prefs.getString(preferenceKey, null)?.let { string ->
                adapter.fromJson(string)
            }
        } catch (e: Exception) { null }
    }

    override suspend fun store(lastConfirmed: AnnouncementLastConfirmed) {
        // The value is rebuilt as the concrete type because the adapter only serializes
        // AnnouncementLastConfirmedImpl.
        val converted = AnnouncementLastConfirmedImpl( lastConfirmed.lastConfirmedDateTime)
        val jsonString = adapter.toJson(converted)
        prefs.edit {
            putString(preferenceKey, jsonString)
        }
    }

    override suspend fun clear() {
        prefs.edit {
            remove(preferenceKey)
        }
    }
}
