/*
 * Holds a registered session that another user owns, in a form that Android can parcel between
 * components and Moshi can read or write as JSON. The companion invoke turns any
 * RegisteredOtherSession into this type, and toUnderlying reduces it to an OtherSessionUnderlying
 * for code that needs only the underlying session data.
 */
package jp.jalronix.sugar.adapter.front.session

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.RegisteredOtherSession
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDateTime

/**
 * Each property overrides a RegisteredOtherSession member but uses a concrete Impl type, so that
 * Parcelize and the JSON adapter can handle every field.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RegisteredOtherSessionImpl(
    override val sessionName: String,
    override val hls: HttpLiveStreamingUrlImpl,
    override val serverSet: ServerSetImpl,
    override val token: ParticipantTokenImpl,
    override val id: SessionIdImpl,
    override val owner: ProfileImpl,
    override val startTime: LocalDateTime,
    override val wageredSession: Boolean
) : RegisteredOtherSession, Parcelable {

    /**
     * The participant token is left out of the result, and id is passed as sessionId.
     */
    override fun toUnderlying(): OtherSessionUnderlying = OtherSessionUnderlyingImpl(
        sessionName = sessionName,
        serverSet = serverSet,
        owner = owner,
        hls = hls,
        startTime = startTime,
        sessionId = id,
        wageredSession = wageredSession
    )

    companion object {

        // Reuses the instance when it already is an implementation, otherwise converts it.
        operator fun invoke(domainObject: RegisteredOtherSession): RegisteredOtherSessionImpl {
            return if (domainObject !is RegisteredOtherSessionImpl) {
                // Each nested domain value goes through its own Impl converter so that the new
                // instance holds only concrete types; startTime and the Boolean are copied
                // unchanged.
                RegisteredOtherSessionImpl(
                    sessionName = domainObject.sessionName,
                    hls = HttpLiveStreamingUrlImpl(domainObject.hls),
                    serverSet = ServerSetImpl(domainObject.serverSet),
                    token = ParticipantTokenImpl(domainObject.token),
                    id = SessionIdImpl(domainObject.id),
                    owner = ProfileImpl(domainObject.owner),
                    startTime = domainObject.startTime,
                    wageredSession = domainObject.wageredSession
                )
            } else domainObject
        }
    }
}
