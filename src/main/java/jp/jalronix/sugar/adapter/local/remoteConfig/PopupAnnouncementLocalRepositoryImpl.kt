/*
 * Keeps at most one announcement dialog in the default SharedPreferences as a JSON string under a
 * fixed key. store converts any RemoteConfigDialog to RemoteConfigDialogImpl before serializing
 * it, get parses it back and clear removes it.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.domain.local.remoteConfig.PopupAnnouncementLocalRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog

class PopupAnnouncementLocalRepositoryImpl(
    context: Context,
    moshi: Moshi
) : PopupAnnouncementLocalRepository {
    private val preferenceKey = "PopupAnnouncementLocalRepositoryImplement"

    /**
     * Lazy, so the preferences and the adapter are only looked up on first use.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val adapter: JsonAdapter<RemoteConfigDialogImpl> by lazy {
        moshi.adapter(RemoteConfigDialogImpl::class.java)
    }

    override fun store(value: RemoteConfigDialog) {
        val json = adapter.toJson(RemoteConfigDialogImpl(value))
        sp.edit {
            putString(preferenceKey, json)
        }
    }

    /**
     * Returns null when nothing is stored and also when the stored text fails to parse, so a
     * malformed value reads as absent.
     */
    override fun get(): RemoteConfigDialog? = try {
        sp.getString(preferenceKey, null)?.let {
            adapter.fromJson(it)
        }
    } catch (_: Exception) {
        null
    }

    override fun clear() {
        sp.edit {
            remove(preferenceKey)
        }
    }
}
