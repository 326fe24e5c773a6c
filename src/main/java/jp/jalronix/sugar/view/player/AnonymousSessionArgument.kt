/*
 * Passes an anonymous other-session and the player's start source as a
 * ParticipantPlayerActivityArgument in a Parcel. writeToParcel writes the session's own data first
 * and then the start source's enum name, and the companion CREATOR reads them back in that same
 * order.
 */
package jp.jalronix.sugar.view.player

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.front.session.AnonymousOtherSessionImpl

internal class AnonymousSessionArgument(
    val session: AnonymousOtherSessionImpl,
    override val startFrom: PlayerStartFrom
): ParticipantPlayerActivityArgument(startFrom), Parcelable {
    companion object CREATOR : Parcelable.Creator<AnonymousSessionArgument> {
        /**
         * Reads in write order: session first, then the start source name. A missing string or an
         * unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): AnonymousSessionArgument {
            return AnonymousSessionArgument(
                AnonymousOtherSessionImpl.CREATOR.createFromParcel(parcel),
                PlayerStartFrom.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AnonymousSessionArgument?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        session.writeToParcel(parcel, flags)
        // The constant's name is written, not its ordinal. createFromParcel turns it back into a
        // constant with PlayerStartFrom.valueOf.
        parcel.writeString(startFrom.name)
    }
}
