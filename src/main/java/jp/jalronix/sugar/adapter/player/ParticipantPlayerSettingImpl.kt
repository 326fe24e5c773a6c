/*
 * Holds the participant player's camera, preferred mode and HLS quality, and calls every
 * registered listener whenever one of them is assigned. Equality and hashing use the three current
 * values, and the companion invoke turns any ParticipantPlayerSetting into this class.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerSetting
import jp.jalronix.sugar.domain.player.PlayerSetting
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

/**
 * Defaults are front camera, FullWatch and Source quality.
 */
class ParticipantPlayerSettingImpl(
    useBackCamera: Boolean = false,
    preferMode: ParticipantPlayerMode = ParticipantPlayerMode.FullWatch,
    hlsQuality: HttpLiveStreamingQuality = HttpLiveStreamingQuality.Source,
) : ParticipantPlayerSetting {
    /**
     * Listeners are not part of equality and can only be added, never removed.
     */
    private val listeners = mutableListOf<PlayerSetting.Listener>()

    /**
     * The setter assigns first and then notifies, so listeners read the new value; it notifies
     * even when the value is unchanged.
     */
    override var useBackCamera = useBackCamera
        set(value) {
            field = value
            listeners.forEach { it.onUpdate() }
        }

    override var preferMode = preferMode
        set(value) {
            field = value
            listeners.forEach { it.onUpdate() }
        }

    override var hlsQuality = hlsQuality
        set(value) {
            field = value
            listeners.forEach { it.onUpdate() }
        }

    /**
     * Duplicates are kept, so a listener added twice is called twice per update.
     */
    override fun addOnUpdateHandler(listener: PlayerSetting.Listener) {
        listeners += listener
    }

    /**
     * Equality follows the mutable values, so changing a property also changes the hash; an
     * instance should not be mutated while used as a hash key.
     */
    override fun equals(other: Any?) =
        this === other || (javaClass == other?.javaClass &&
            other is ParticipantPlayerSettingImpl &&
            useBackCamera == other.useBackCamera &&
            preferMode == other.preferMode &&
            hlsQuality == other.hlsQuality)

    override fun hashCode(): Int {
        var result = useBackCamera.hashCode()
        result = 31 * result + preferMode.hashCode()
        result = 31 * result + hlsQuality.hashCode()
        return result
    }

    companion object {
        /**
         * An existing ParticipantPlayerSettingImpl is returned as is, keeping its listeners; any
         * other setting is copied into a new instance with no listeners, and later changes to
         * either one do not reach the other.
         */
        operator fun invoke(domainObject: ParticipantPlayerSetting) =
            if (domainObject is ParticipantPlayerSettingImpl) {
                domainObject
            } else {
                ParticipantPlayerSettingImpl(
                    useBackCamera = domainObject.useBackCamera,
                    preferMode = domainObject.preferMode,
                    hlsQuality = domainObject.hlsQuality,
                )
            }
    }
}
