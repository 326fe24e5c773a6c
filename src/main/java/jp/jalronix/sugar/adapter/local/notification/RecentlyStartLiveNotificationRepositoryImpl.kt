/*
 * Keeps a capped history of session entries in the default SharedPreferences as Moshi JSON strings
 * inside one string set under a prefixed key. Every write first reads list(), which decodes and
 * sorts the entries, then rebuilds and commits the whole set. Methods lock on this instance and
 * re-enter that lock when calling list().
 */
package jp.jalronix.sugar.adapter.local.notification

import android.content.Context
import androidx.preference.PreferenceManager
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.front.session.OtherSessionUnderlyingImpl
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository

class RecentlyStartLiveNotificationRepositoryImpl(
    context: Context,
    moshi: Moshi,
    preferencesPrefix: String = "",
    val maxKeep: Int = 20,
) : RecentlyStartLiveNotificationRepository {
    private val key = "${preferencesPrefix}recentlyStartLiveNotification"
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    private val adapter by lazy { moshi.adapter(OtherSessionUnderlyingImpl::class.java) }

    /**
     * A missing key yields an empty set, and the stored set is copied before use.
     */
    private fun rawData(): Set<String> = synchronized(this) { prefs.getStringSet(key, mutableSetOf())?.toSet() ?: setOf() }
    /**
     * A sessionId that is already stored makes this a no-op, so the existing entry is kept.
     */
    override fun store(entry: OtherSessionUnderlying): Unit = synchronized(this) {
        val target = list().toMutableList()
        if (!target.map { it.sessionId }.contains(entry.sessionId)) {
            // The list is sorted by startTime before the new entry goes last, so index 0 is the
            // earliest; with maxKeep 20, a 21st entry drops that one and leaves 20.
            val list = target
                .apply { add(entry) }
                .apply { if (target.size > maxKeep) target.removeAt(0) }
                .map { adapter.toJson(OtherSessionUnderlyingImpl(it)) }
                .toSet()
            prefs.edit().apply {
                putStringSet(key, list)
                commit()
            }
        }
    }

    override fun list(): List<OtherSessionUnderlying> = synchronized(this) {
        val raw = rawData()
        // Strings that Moshi decodes to null are dropped, and the sort is ascending, so the oldest
        // entry comes first.
        raw.mapNotNull { adapter.fromJson(it) }.sortedBy { it.startTime }
    }

    override fun clearAll(): Unit = synchronized(this) {
        prefs.edit().apply {
            remove(key)
            commit()
        }
    }

    /**
     * Preferences are rewritten only when a matching session exists.
     */
    override fun clear(sessionId: SessionId) = synchronized(this) {
        val target = list().toMutableList()
        if (target.map { it.sessionId }.contains(sessionId)) {
            target
                .filter { it.sessionId != sessionId }
                .map { adapter.toJson(OtherSessionUnderlyingImpl(it)) }
                .toSet().let {
                    prefs.edit().apply {
                        putStringSet(key, it)
                        commit()
                    }
                }
        }
    }

    /**
     * Removes every entry whose owner matches, not just one.
     */
    override fun clear(userId: UserId) = synchronized(this) {
        val target = list().toMutableList()
        if (target.map { it.owner.id }.contains(userId)) {
            target
                .filter { it.owner.id != userId }
                .map { adapter.toJson(OtherSessionUnderlyingImpl(it)) }
                .toSet()
                .let {
                    prefs.edit().apply {
                        putStringSet(key, it)
                        commit()
                    }
                }
        }
    }
}
