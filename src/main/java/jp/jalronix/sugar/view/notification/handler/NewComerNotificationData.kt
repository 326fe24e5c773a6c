/*
 * Holds the artist and profile for a newcomer notification, and can be carried both as JSON
 * through a Moshi generated adapter and as a Parcelable. The JSON form is what travels through job
 * extras for the delayed notification job.
 */
package jp.jalronix.sugar.view.notification.handler

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.front.artist.ArtistImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class NewComerNotificationData(
    val artist: ArtistImpl,
    override val profile: ProfileImpl
) : ArtistNotificationData, Parcelable {
    /**
     * Hashes a string built from the profile id, so notifications for the same profile always
     * share one id and one pending job; different profiles can still collide.
     */
    override val toNotificationId: Int get() = "newComer_${profile.id}".hashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The artist is written before the profile, matching the read order in CREATOR.
        artist.writeToParcel(parcel, flags)
        profile.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<NewComerNotificationData> {
            override fun createFromParcel(parcel: Parcel): NewComerNotificationData {
                return NewComerNotificationData(
                    ArtistImpl.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ProfileImpl>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NewComerNotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
