/*
 * Persists per-user notification settings as one JSON list in the default shared preferences, with
 * a global on/off flag under a separate key. Every read parses the whole list through the lazily
 * built Moshi adapter. Every store reads the list, replaces or appends one entry and rewrites all
 * of it.
 */
package jp.jalronix.sugar.adapter.local.notification

import android.content.Context
import androidx.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import jp.jalronix.sugar.domain.DisplayHistory
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.local.notification.FollowingNotificationSetting
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository

class NotificationSettingRepositoryLocalStorageImpl(
    private val moshi: Moshi,
    private val context: Context,
) : NotificationSettingRepository {

    private val globalPreferenceKey = "NotificationSettingRepositoryLocalStorageImplement_global"

    private val listPreferenceKey = "NotificationSettingRepositoryLocalStorageImplement_list"

    private val sp by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Held only in memory, so it is not saved to preferences.
     */
    override var notificationDisableWarningDisplayHistory: DisplayHistory = DisplayHistory.NEVER
    /**
     * Reads as true when nothing has been saved yet.
     */
    override var globalCallSetting: Boolean
        get() = sp.getBoolean(globalPreferenceKey, true)
        set(value) {
            with(sp.edit()) {
                putBoolean(globalPreferenceKey, value)
                apply()
            }
        }

    override suspend fun get(userId: UserId): FollowingNotificationSetting? {
        // Scans the whole list and returns null when no entry has this user id.
        return list().find { item -> item.userId == userId }
    }

    override suspend fun store(setting: FollowingNotificationSetting) {
        with(sp.edit()) {
            // Every entry is converted to FollowingNotificationSettingImpl to match the adapter's
            // element type, and the entry with the matching user id is replaced by the new
            // setting.
            val current =
                list().map {
                    when (it.userId) {
                        setting.userId -> {
                            FollowingNotificationSettingImpl(setting)
                        }
                        else -> {
                            FollowingNotificationSettingImpl(it)
                        }
                    }
                }
            // If no entry matched, the setting is appended at the end, so new users are kept in
            // insertion order.
            val updated = when (current.any { item ->
                item.userId == setting.userId
            }) {
                true -> {
                    current
                }
                false -> {
                    current.plus(
                        FollowingNotificationSettingImpl(setting)
                    )
                }
            }
            this.putString(listPreferenceKey, adapter.toJson(updated))
            this.apply()
        }
    }

    override suspend fun list(offset: UserId?): List<FollowingNotificationSetting> {
        // With no saved JSON the result is empty, and a JSON null also falls back to an empty
        // list.
        val raw = sp.getString(listPreferenceKey, null) ?: return listOf()
        val list = adapter.fromJson(raw) ?: listOf()
        // With an offset, the result is the entries after the first one whose id equals it. For
        // example, ids [a, b, c] with offset b give [c], and an offset not in the list gives an
        // empty list.
        val filtered = when (offset) {
            is UserId -> {
                val filtered1 = mutableListOf<FollowingNotificationSettingImpl>()
                var isTaken = false
                list.forEach {
                    when (isTaken) {
                        true -> {
                            filtered1.add(it)
                        }
                        false -> {
                            if (it.userId == offset) {
                                isTaken = true
                                filtered1.add(it)
                            }
                        }
                    }
                }
                // The matched entry was collected first, so drop(1) removes it and leaves the
                // offset out.
                filtered1.drop(1)
            }
            else -> {
                list
            }
        }
        return filtered
    }

    /**
     * The adapter is typed to the concrete FollowingNotificationSettingImpl list, which is why
     * store converts every element before writing.
     */
    private val adapter by lazy {
        val type: ParameterizedType = Types.newParameterizedType(
            MutableList::class.java, FollowingNotificationSettingImpl::class.java,
        )
        moshi.adapter<List<FollowingNotificationSettingImpl>>(type)
    }

    /**
     * Restores the global flag to its default of true and deletes the saved list.
     */
    internal fun flush() {
        globalCallSetting = true
        with(sp.edit()) {
            this.remove(listPreferenceKey)
            this.apply()
        }
    }
}
