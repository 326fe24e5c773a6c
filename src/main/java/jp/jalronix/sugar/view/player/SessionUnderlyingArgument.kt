/*
 * This class carries an underlying session and its launch source to the player as a Parcelable,
 * and only code in the same module can construct it. The session is written before the source's
 * name, and createFromParcel must read them back in that same order.
 */
package jp.jalronix.sugar.view.player

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.front.session.OtherSessionUnderlyingImpl

class SessionUnderlyingArgument internal constructor(
    val session: OtherSessionUnderlyingImpl,
    override val startFrom: PlayerStartFrom
): ParticipantPlayerActivityArgument(startFrom), Parcelable {
    companion object CREATOR : Parcelable.Creator<SessionUnderlyingArgument> {
        override fun createFromParcel(parcel: Parcel): SessionUnderlyingArgument {
            return SessionUnderlyingArgument(
                OtherSessionUnderlyingImpl.CREATOR.createFromParcel(parcel),
                PlayerStartFrom.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<SessionUnderlyingArgument?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        session.writeToParcel(parcel, flags)
        parcel.writeString(startFrom.name)
    }
}
