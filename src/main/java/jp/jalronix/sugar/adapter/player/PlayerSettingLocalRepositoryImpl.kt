/*
 * Persists the participant player setting as one JSON string in the app's default
 * SharedPreferences and reads it back. store turns any ParticipantPlayerSetting into the nested
 * JSON data class, serialises it with the Moshi adapter resolved at construction, and writes it
 * under a single key. participant() reads that key, parses it and wraps the result in
 * ParticipantPlayerSettingImpl, falling back to a fresh ParticipantPlayerSettingImpl when nothing
 * usable is stored. The preferences object is fetched lazily on first use, so constructing the
 * repository does not touch storage.
 */
package jp.jalronix.sugar.adapter.player

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerSetting
import jp.jalronix.sugar.domain.player.PlayerSetting
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

class PlayerSettingLocalRepositoryImpl(
    context: Context,
    moshi: Moshi,
): PlayerSettingLocalRepository {

    /**
     * The _rev1 suffix is part of the key, so changing it leaves values stored under the old key
     * unread rather than migrated.
     */
    private val preferenceKeyParticipant = "playerSettingLocalRepository_participant_rev1"

    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Resolved once at construction and reused for every read and write.
     */
    private val adapter: JsonAdapter<JsonParticipantPlayerSettingImpl> =
        moshi.adapter(JsonParticipantPlayerSettingImpl::class.java)

    override fun store(setting: PlayerSetting) {
        // Only ParticipantPlayerSetting is handled; any other PlayerSetting subtype throws
        // IllegalStateException.
        when (setting) {
            is ParticipantPlayerSetting -> {
                sp.edit().run {
                    putString(
                        preferenceKeyParticipant,
                        adapter.toJson(JsonParticipantPlayerSettingImpl(setting))
                    )

                    // apply writes to disk asynchronously, but SharedPreferences updates its
                    // in-memory copy at once, so a participant() call right after already sees the
                    // new value.
                    apply()
                }
            }

            else -> throw IllegalStateException("not support yet")
        }
    }

    override fun participant(): ParticipantPlayerSetting {
        // A missing key gives null and skips parsing; a stored object lacking a field makes
        // fromJson throw, and that exception is not caught here.
        val jsonSetting = sp.getString(preferenceKeyParticipant, null)
            ?.let {
                adapter.fromJson(it)?.let {
                    ParticipantPlayerSettingImpl(it)
                }
            }

        return jsonSetting ?: ParticipantPlayerSettingImpl()
    }

    /**
     * Implements the domain interface, so invoke can return an instance that already has this type
     * as it is.
     */
    @JsonClass(generateAdapter = true)
    data class JsonParticipantPlayerSettingImpl(
        override var useBackCamera: Boolean,
        override var preferMode: ParticipantPlayerMode,
        override var hlsQuality: HttpLiveStreamingQuality
    ): ParticipantPlayerSetting {
        override fun addOnUpdateHandler(listener: PlayerSetting.Listener) {
            throw Exception("don't call this")
        }

        companion object {
            /**
             * Lets JsonParticipantPlayerSettingImpl(setting) read like a constructor; an instance
             * already of this type is returned as is, not copied, so later changes to its var
             * properties are seen through both references.
             */
            operator fun invoke(domainObject: ParticipantPlayerSetting): JsonParticipantPlayerSettingImpl {
                return when(domainObject) {
                    is JsonParticipantPlayerSettingImpl -> domainObject
                    else -> {
                        JsonParticipantPlayerSettingImpl(
                            domainObject.useBackCamera,
                            domainObject.preferMode,
                            domainObject.hlsQuality,
                        )
                    }
                }
            }
        }
    }
}
