/*
 * Lets a display name and an optional picture URL travel between Android components as a
 * Parcelable: writeToParcel writes the two strings in order, and the Creator reads them back in
 * that same order.
 */
package jp.jalronix.sugar.view.registration

import android.os.Parcel
import android.os.Parcelable

data class SocialProfileArgument(
    val displayName: String,
    val pictureUrl: String?): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(displayName)
            writeString(pictureUrl)
        }
    }

    class Creator : Parcelable.Creator<SocialProfileArgument> {
        override fun createFromParcel(parcel: Parcel): SocialProfileArgument {
            // A null display name read from the parcel fails with IllegalStateException, while a
            // null picture URL passes through unchanged.
            return SocialProfileArgument(
                displayName = checkNotNull(parcel.readString()),
                pictureUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialProfileArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialProfileArgument> = Creator()
    }
}
