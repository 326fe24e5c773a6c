/*
 * Bundles a notification message with an anonymous other session so the pair can pass through a
 * Parcel. Writing hands the parcel to the message and then to the session, and the creator
 * rebuilds both by reading that same parcel in the same order.
 */
package jp.jalronix.sugar.view.notification.handler

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.front.session.AnonymousOtherSessionImpl

data class NotFollowingSessionStartNotificationData(
    override val notification : NotificationMessage,
    override val session : AnonymousOtherSessionImpl,
) : SessionStartNotificationData() , Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        notification.writeToParcel(dest, flags)
        session.writeToParcel(dest, flags)
    }
    companion object CREATOR : Parcelable.Creator<NotFollowingSessionStartNotificationData> {
        /**
         * Reads the message before the session, as writeToParcel writes them, so both sides share
         * one cursor and swapping the order would misread the data.
         */
        override fun createFromParcel(parcel: Parcel): NotFollowingSessionStartNotificationData = NotFollowingSessionStartNotificationData(
            NotificationMessage.CREATOR.createFromParcel(parcel),
            AnonymousOtherSessionImpl.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<NotFollowingSessionStartNotificationData?> = arrayOfNulls(size)
    }
}
