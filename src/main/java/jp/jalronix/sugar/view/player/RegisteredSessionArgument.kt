/*
 * This class carries a registered session and its launch source to the player as a Parcelable.
 * writeToParcel writes the session first and then the source's name, and createFromParcel reads
 * them back in the same order. Any change to one side must be mirrored in the other.
 */
package jp.jalronix.sugar.view.player

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import kotlinx.parcelize.parcelableCreator

class RegisteredSessionArgument(
    val session: RegisteredOtherSessionImpl,
    override val startFrom: PlayerStartFrom
): ParticipantPlayerActivityArgument(startFrom), Parcelable {
    companion object CREATOR : Parcelable.Creator<RegisteredSessionArgument> {
        override fun createFromParcel(parcel: Parcel): RegisteredSessionArgument {
            return RegisteredSessionArgument(
                parcelableCreator<RegisteredOtherSessionImpl>().createFromParcel(parcel),
                PlayerStartFrom.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<RegisteredSessionArgument?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        session.writeToParcel(parcel, flags)
        parcel.writeString(startFrom.name)
    }
}
