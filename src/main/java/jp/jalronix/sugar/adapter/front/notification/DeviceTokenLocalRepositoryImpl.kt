/*
 * Persists one device-token entry in the app's default SharedPreferences under three fixed keys:
 * token, user id and save time. store writes the token and user id in one edit and the timestamp
 * in a second. get rebuilds an Entry only when both token and user id are present, and clear
 * removes all three keys in one edit. Each edit ends with apply(), so later reads see the change
 * at once while the disk write happens in the background.
 */
package jp.jalronix.sugar.adapter.front.notification

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.notification.DeviceToken
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository

import org.joda.time.LocalDateTime

open class DeviceTokenLocalRepositoryImpl(
        context: Context
) : DeviceTokenLocalRepository {

    private val keyForToken = "DeviceTokenLocalRepositoryImplement_token"
    private val keyForTimeStamp = "DeviceTokenLocalRepositoryImplement_timestamp"
    private val keyForUserId = "DeviceTokenLocalRepositoryImplement_userId"

    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun storeTimestamp(timestamp: LocalDateTime) {
        sp.edit().apply {
            putLong(keyForTimeStamp, timestamp.toDateTime().millis)
            apply()
        }
    }

    private fun storeUserIdAndToken(userId: UserId, token: DeviceToken) {
        sp.edit().apply {
            putString(keyForToken, token.token)
            putString(keyForUserId, userId.rawValue)
            apply()
        }
    }

    override fun store(userId: UserId, token: DeviceToken, now: LocalDateTime?) {
        storeUserIdAndToken(userId, token)
        // A null now falls back to the current local time.
        storeTimestamp(now ?: LocalDateTime())
    }

    override fun get(): DeviceTokenLocalRepository.Entry? {
        val token = getToken() ?: return null
        val userId = getUserId() ?: return null
        // A missing timestamp does not drop the entry; it comes back as a null timestamp.
        val timestamp = getTimestamp()

        return DeviceTokenLocalRepository.Entry(
                userId = userId,
                deviceToken = token,
                timestamp = timestamp
        )
    }

    private fun getTimestamp(): LocalDateTime? {
        val key = sp.getLong(keyForTimeStamp, -1)

        // -1 marks an absent value, so a stored time of exactly -1 ms also reads back as null.
        return if (key == -1L) null else LocalDateTime(key)
    }

    private fun getUserId(): UserId? {
        val userId = sp.getString(keyForUserId, null)

        return userId?.let {
            UserIdImpl(userId)
        }
    }

    private fun getToken(): DeviceToken? {
        val token = sp.getString(keyForToken, null)

        return token?.let {
            DeviceTokenImpl(token)
        }
    }

    override fun clear() {
        sp.edit().apply {
            remove(keyForToken)
            remove(keyForUserId)
            remove(keyForTimeStamp)
            apply()
        }
    }
}
