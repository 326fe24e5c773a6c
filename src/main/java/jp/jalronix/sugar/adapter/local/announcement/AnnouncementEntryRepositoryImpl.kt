/*
 * Supplies announcements from the configured RSS feed and caches them for five minutes in default
 * SharedPreferences. getAll first tries the cache; on a miss it reads the feed, turns each item
 * into an AnnouncementEntryImpl and caches the list. The cache is one string under a fixed key,
 * made of the expiry in epoch seconds, a bar, and then the JSON list. clearCache deletes that key,
 * so the next getAll fetches again.
 */
package jp.jalronix.sugar.adapter.local.announcement

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.math.BigDecimal
import java.util.Locale

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntry
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryRepository
import jp.jalronix.sugar.infrastructure.rss.RSSFeedReader
import jp.jalronix.sugar.infrastructure.time.LocalDateTimeUtil
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsBigDecimal

import org.joda.time.LocalDateTime

class AnnouncementEntryRepositoryImpl(
    context: Context,
    moshi: Moshi,
    private val rssFeedReader: RSSFeedReader,
    val configuration: Configuration
): AnnouncementEntryRepository {
    /**
     * For example, entries cached at 12:00:00 expire at 12:05:00; calls up to and including
     * 12:05:00 get the cache, and later ones fetch.
     */
    override suspend fun getAll(nowDate: LocalDateTime): List<AnnouncementEntry> {
        // まずはキャッシュから取ってみる
        return getCachedEntries(nowDate = nowDate) ?: run {
            // If the read throws, nothing is cached and the exception propagates out of getAll.
            rssFeedReader.read(url = configuration.announcementDeliveryServerLocation, locale = Locale.getDefault())
                .map {
                    AnnouncementEntryImpl(
                        id = AnnouncementEntryIdImpl(it.guid),
                        title = it.title,
                        link = it.link,
                        publishedDateTime = it.publishedDate
                    )
                }
                .also { putCacheEntries(it, nowDate) }
        }
    }

    private val preferenceKey = "AnnouncementEntryRepositoryImplement"
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * A parameterized type is needed because List's element type is erased at runtime.
     */
    private val adapter: JsonAdapter<List<AnnouncementEntryImpl>> by lazy {
        val type = Types.newParameterizedType(
            List::class.java, AnnouncementEntryImpl::class.java
        )
        moshi.adapter<List<AnnouncementEntryImpl>>(type)
    }

    /**
     * 現在日時から有効期限が切れていないキャッシュされたリストを返す
     */
    private fun getCachedEntries(nowDate: LocalDateTime): List<AnnouncementEntry>? {
        val text = prefs.getString(preferenceKey, null) ?: return null
        // 形式は「有効期限のエポック秒|JSON」
        val (expiredText, json) = text.split("|", limit = 2)
        val expiredDate = LocalDateTimeUtil.fromEpochSecond(BigDecimal(expiredText))
        if (expiredDate < nowDate) return null
        // A null result also sends getAll to the feed.
        return adapter.fromJson(json)
    }

    private fun putCacheEntries(entries: List<AnnouncementEntryImpl>, nowDate: LocalDateTime) {
        // The expiry is nowDate plus 300 seconds, stored as epoch seconds.
        val expiredDate = nowDate.plusSeconds(CACHE_EXPIRED_SECONDS).toEpochSecondsBigDecimal
        val text = "$expiredDate|${adapter.toJson(entries)}"
        prefs.edit {
            putString(preferenceKey, text)
        }
    }

    override suspend fun clearCache() {
        prefs.edit {
            remove(preferenceKey)
        }
    }

    companion object {
        /**
         * キャッシュに保存しているデータをこの秒数経過後に無効化とする。
         */
        const val CACHE_EXPIRED_SECONDS = 5 * 60 // 5分
    }
}
