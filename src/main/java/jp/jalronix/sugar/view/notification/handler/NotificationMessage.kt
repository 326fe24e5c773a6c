/*
 * Holds a notification's title and body, converted to and from JSON by a Moshi-generated adapter
 * and parcelled as two strings.
 */
package jp.jalronix.sugar.view.notification.handler

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationMessage(
    val title: String,
    val body : String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationMessage> {
        /**
         * Reads title then body in the order writeToParcel writes them; the !! throws a
         * NullPointerException if the parcel holds a null string at either position.
         */
        override fun createFromParcel(parcel: Parcel): NotificationMessage = NotificationMessage(
            title = parcel.readString()!!,
            body = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<NotificationMessage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }
}
