/*
 * Holds one announcement (id, title, link, publish time) as a Moshi-generated JSON type that can
 * also travel in Parcels. The parcel holds, in order, the id string, the title, and then the URL
 * and the date as Java-serialized objects.
 */
package jp.jalronix.sugar.adapter.local.announcement

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.net.URL

import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntry

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AnnouncementEntryImpl(override val id: AnnouncementEntryIdImpl, override val title: String, override val link: URL, override val publishedDateTime: LocalDateTime): AnnouncementEntry, Parcelable {
    class Creator: Parcelable.Creator<AnnouncementEntryImpl> {
        /**
         * Must read in the same order as writeToParcel; the id creator consumes exactly one
         * string, which leaves the title next.
         */
        override fun createFromParcel(parcel: Parcel) = AnnouncementEntryImpl(AnnouncementEntryIdImpl.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readSerializable() as URL, parcel.readSerializable() as LocalDateTime)

        override fun newArray(size: Int): Array<AnnouncementEntryImpl?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // Read back with readSerializable and a cast, so both types must stay Serializable.
        parcel.writeSerializable(link)
        parcel.writeSerializable(publishedDateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementEntryImpl> = Creator()
    }
}
