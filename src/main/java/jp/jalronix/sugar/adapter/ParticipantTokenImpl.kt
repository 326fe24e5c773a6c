/*
 * Holds a participant token string and derives its fields by decoding it with SugarTokenCodec,
 * without validation, on every property read; nothing decoded is cached. If rand, userId or
 * userName is missing, the matching getter throws IllegalArgumentException.
 */
package jp.jalronix.sugar.adapter

import android.os.Parcelable

import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.ParticipantToken
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.infrastructure.sugar.SugarTokenCodec

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.LocalDateTime

@Parcelize
data class ParticipantTokenImpl(override val token: String) : ParticipantToken, Parcelable {
    companion object {
        /**
         * Reuses the argument when it already is this type; otherwise copies only its token.
         */
        operator fun invoke(domainObject: ParticipantToken): ParticipantTokenImpl =
            if (domainObject is ParticipantTokenImpl) domainObject else ParticipantTokenImpl(domainObject.token)
    }

    override val rand: Double
        get() {
            return SugarTokenCodec.decodeWithoutValidate(token)["rand"]?.toDouble()
                ?: throw IllegalArgumentException("invalid token:$token")
        }
    override val profile: Profile
        get() {
            val userData = SugarTokenCodec.decodeWithoutValidate(token)
            val userId = userData["userId"]?.let { UserIdImpl(it) } ?: throw IllegalArgumentException("invalid token:$token")
            val userName = userData["userName"] ?: throw IllegalArgumentException("invalid token:$token")
            val icon = userData["icon"]
            return ProfileImpl(userId, userName, icon)
        }
    override val premiumUntil: LocalDateTime?
        get() {
            val premiumUntilString = SugarTokenCodec.decodeWithoutValidate(token)["premiumUntil"] ?: return null
            // The stored value is epoch seconds, converted to local time in the default time zone;
            // a non-numeric value throws NumberFormatException.
            return LocalDateTime(Instant.ofEpochSecond(premiumUntilString.toLong()), DateTimeZone.getDefault())
        }

    override fun isPremium(now: LocalDateTime): Boolean {
        // Without a premiumUntil entry the user is never premium, and the expiry moment itself
        // already counts as not premium.
        return premiumUntil?.let { now.isBefore(it) } ?: false
    }
}
