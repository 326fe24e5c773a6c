/*
 * A session description that can be turned into a registered variant (carrying a participant
 * token) or an anonymous one. It is marked for Moshi JSON adapter generation and implements
 * Parcelable by hand. writeToParcel and Creator.createFromParcel must read and write the fields in
 * the same order and format. The companion's invoke adapts any OtherSessionUnderlying into this
 * type.
 */
package jp.jalronix.sugar.adapter.front.session

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.ParticipantTokenImpl
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.ParticipantToken
import org.joda.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class OtherSessionUnderlyingImpl(

    override val sessionName: String,

    override val serverSet: ServerSetImpl,

    override val owner: ProfileImpl,

    override val hls: HttpLiveStreamingUrlImpl,

    override val startTime: LocalDateTime,

    override val sessionId: SessionIdImpl,

    override val wageredSession: Boolean

) : OtherSessionUnderlying, Parcelable {

    /**
     * Arguments are positional and put hls before serverSet, unlike this class's own order; the
     * domain token is wrapped in ParticipantTokenImpl.
     */
    override fun toRegistered(token: ParticipantToken): RegisteredOtherSessionImpl =
            RegisteredOtherSessionImpl(
                sessionName, 
                hls, 
                serverSet, 
                ParticipantTokenImpl(token), 
                sessionId, 
                owner, 
                startTime, 
                wageredSession
            )

    /**
     * Same data without a token; here sessionId comes before startTime.
     */
    override fun toAnonymous(): AnonymousOtherSessionImpl =
            AnonymousOtherSessionImpl(sessionName, hls, serverSet, owner, sessionId, startTime,
                    wageredSession)

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other.
     */
    class Creator : Parcelable.Creator<OtherSessionUnderlyingImpl> {

        override fun createFromParcel(parcel: Parcel) = parcel
            .run { 
                // Nested values are read straight through their creators because writeToParcel
                // writes them inline without a class name; readString()!! throws if no string was
                // written.
                OtherSessionUnderlyingImpl(
                        readString()!!,
                        parcelableCreator<ServerSetImpl>().createFromParcel(this),
                        parcelableCreator<ProfileImpl>().createFromParcel(this),
                        HttpLiveStreamingUrlImpl.CREATOR.createFromParcel(this),
                        readSerializable() as LocalDateTime,
                        parcelableCreator<SessionIdImpl>().createFromParcel(this),
                        readInt() != 0
                )
            }

        // Required by Parcelable.Creator for typed arrays; entries start as null.
        override fun newArray(size: Int): Array<OtherSessionUnderlyingImpl?> =
                arrayOfNulls(size)

    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<OtherSessionUnderlyingImpl> = Creator()

        // Reuses the instance if it already is an implementation, otherwise converts each part
        operator fun invoke(domainObject: OtherSessionUnderlying) = (domainObject as? OtherSessionUnderlyingImpl)
                ?: OtherSessionUnderlyingImpl(
                    domainObject.sessionName, 
                    ServerSetImpl(domainObject.serverSet), 
                    ProfileImpl(domainObject.owner), 
                    HttpLiveStreamingUrlImpl(domainObject.hls), 
                    domainObject.startTime, 
                    SessionIdImpl(domainObject.sessionId), 
                    domainObject.wageredSession
            )

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * startTime goes through Java serialization, and it is read back with readSerializable and a
     * cast.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(sessionName)
            serverSet.writeToParcel(out, flags)
            owner.writeToParcel(out, flags)
            hls.writeToParcel(out, flags)
            writeSerializable(startTime)
            sessionId.writeToParcel(out, flags)
            // Stored as 1 or 0 and restored as readInt() != 0.
            writeInt(if (wageredSession) 1 else 0)
        }
    }
}
