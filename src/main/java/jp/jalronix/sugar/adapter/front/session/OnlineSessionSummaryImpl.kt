package jp.jalronix.sugar.adapter.front.session

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.OnlineSessionSummary
import jp.jalronix.sugar.domain.front.session.SessionState

import org.joda.time.LocalDateTime

/**
 * With the generated adapter, JSON that lacks isPremium gets the default false.
 */
@JsonClass(generateAdapter = true)
data class OnlineSessionSummaryImpl(
    override val sessionId: SessionIdImpl,
    override val state: SessionState,
    override val title: String,
    override val sessionThumbnailUrl: String,
    override val requireFollowPassword: Boolean,
    override val owner: ProfileImpl,
    override val startDate: LocalDateTime,
    override val isPremium: Boolean = false,
) : OnlineSessionSummary, SessionSummaryImpl,
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel exactly, or every later field is
     * misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            sessionId.writeToParcel(this, flags)
            // The enum is stored by name, and valueOf throws on a name it lacks.
            writeString(state.name)
            writeString(title)
            writeString(sessionThumbnailUrl)
            // Booleans are written as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (requireFollowPassword) 1 else 0)
            owner.writeToParcel(this, flags)
            writeSerializable(startDate)
            writeInt(if (isPremium) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OnlineSessionSummaryImpl> {
        override fun createFromParcel(parcel: Parcel): OnlineSessionSummaryImpl {
            // Named arguments are evaluated in the order written, which makes this list the parcel
            // read order.
            return OnlineSessionSummaryImpl(
                sessionId = SessionIdImpl.CREATOR.createFromParcel(parcel),
                state = SessionState.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                sessionThumbnailUrl = parcel.readString()!!,
                requireFollowPassword = parcel.readInt() != 0,
                owner = ProfileImpl.CREATOR.createFromParcel(parcel),
                startDate = parcel.readSerializable() as LocalDateTime,
                isPremium = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OnlineSessionSummaryImpl?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android looks up a static CREATOR field, so it needs JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineSessionSummaryImpl> = Creator()
    }
}
