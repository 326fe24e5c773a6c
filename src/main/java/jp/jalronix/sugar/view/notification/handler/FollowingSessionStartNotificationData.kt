/*
 * Parcelable data for a notification that a followed session has started, pairing the message with
 * the registered session.
 */
package jp.jalronix.sugar.view.notification.handler

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import kotlinx.parcelize.parcelableCreator

data class FollowingSessionStartNotificationData(
    override val notification: NotificationMessage,
    override val session: RegisteredOtherSessionImpl) : SessionStartNotificationData(),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The message is written first and the session second; createFromParcel reads in the same
        // order, so both sides must change together.
        notification.writeToParcel(parcel, flags)
        session.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FollowingSessionStartNotificationData> {
            override fun createFromParcel(parcel: Parcel): FollowingSessionStartNotificationData {
                return FollowingSessionStartNotificationData(
                    NotificationMessage.CREATOR.createFromParcel(parcel),
                    parcelableCreator<RegisteredOtherSessionImpl>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FollowingSessionStartNotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
