package jp.jalronix.sugar.adapter.front.session

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.AnonymousOtherSession
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AnonymousOtherSessionImpl(
    override val sessionName: String,
    override val hls: HttpLiveStreamingUrlImpl,
    override val serverSet: ServerSetImpl,
    override val owner: ProfileImpl,
    override val id: SessionIdImpl,
    override val startTime: LocalDateTime,
    override val wageredSession: Boolean
) : AnonymousOtherSession, Parcelable {

    /**
     * These arguments are positional, so their order must match the constructor of
     * OtherSessionUnderlyingImpl.
     */
    override fun toUnderlying(): OtherSessionUnderlying {
        return OtherSessionUnderlyingImpl(
            sessionName,
            serverSet,
            owner,
            hls,
            startTime,
            id,
            wageredSession
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that Creator.createFromParcel reads them, so any change
     * here must be made there in the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(sessionName)
            hls.writeToParcel(this, flags)
            serverSet.writeToParcel(this, flags)
            owner.writeToParcel(this, flags)
            id.writeToParcel(this, flags)
            writeSerializable(startTime)
            // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
            writeInt(if (wageredSession) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousOtherSessionImpl> = Creator()

        /**
         * Any other implementation is converted field by field, with each nested value wrapped in
         * its own Impl type.
         */
        operator fun invoke(domainObject: AnonymousOtherSession): AnonymousOtherSessionImpl {
            // An existing implementation is returned as it is.
            return if (domainObject is AnonymousOtherSessionImpl) {
                domainObject
            } else {
                AnonymousOtherSessionImpl(domainObject.sessionName,
                    HttpLiveStreamingUrlImpl(domainObject.hls),
                    ServerSetImpl(domainObject.serverSet),
                    ProfileImpl(domainObject.owner),
                    SessionIdImpl(domainObject.id),
                    domainObject.startTime,
                    domainObject.wageredSession)
            }
        }
    }

    class Creator : Parcelable.Creator<AnonymousOtherSessionImpl> {
        override fun createFromParcel(parcel: Parcel): AnonymousOtherSessionImpl {
            // readString() returns null if the parcel holds no string at this position, and the !!
            // then throws.
            return AnonymousOtherSessionImpl(parcel.readString()!!,
                HttpLiveStreamingUrlImpl.CREATOR.createFromParcel(parcel),
                ServerSetImpl.CREATOR.createFromParcel(parcel),
                ProfileImpl.CREATOR.createFromParcel(parcel),
                SessionIdImpl.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AnonymousOtherSessionImpl?> {
            return arrayOfNulls(size)
        }
    }
}
