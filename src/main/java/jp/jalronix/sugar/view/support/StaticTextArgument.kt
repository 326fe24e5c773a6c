/*
 * Carries the title, asset file name, screen name and open mode of a static text screen through a
 * Bundle or Intent, using a hand-written Parcelable that stores the open mode by its enum name.
 */
package jp.jalronix.sugar.view.support

import android.os.Parcel
import android.os.Parcelable

import jp.jalronix.sugar.viewSupport.dialog.OpenMode

data class StaticTextArgument(
    val title: String,
    val assetFileName: String,
    val screenName: String,
    val openMode: OpenMode = OpenMode.ScreenTransition,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(assetFileName)
        dest.writeString(screenName)
        // Only the enum's name is written, so renaming an OpenMode constant breaks reading any
        // parcel written under the old name.
        dest.writeString(openMode.name)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StaticTextArgument> {
            // Reads must follow the write order exactly. A null string fails the non-null
            // assertion, and an unknown mode name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): StaticTextArgument = StaticTextArgument(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                OpenMode.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<StaticTextArgument?> = arrayOfNulls(size)
        }
    }
}
