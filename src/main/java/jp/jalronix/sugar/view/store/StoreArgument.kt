/*
 * Parcelable holder for the OpenMode a store screen is opened with, stored in the parcel as the
 * name of the enum constant.
 */
package jp.jalronix.sugar.view.store

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.viewSupport.dialog.OpenMode

data class StoreArgument(
    val openMode: OpenMode
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(openMode.name)
    }

    companion object CREATOR : Parcelable.Creator<StoreArgument> {
        override fun createFromParcel(parcel: Parcel): StoreArgument {
            // valueOf throws if the name matches no OpenMode constant.
            return StoreArgument(OpenMode.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<StoreArgument?> {
            return arrayOfNulls(size)
        }
    }
}
