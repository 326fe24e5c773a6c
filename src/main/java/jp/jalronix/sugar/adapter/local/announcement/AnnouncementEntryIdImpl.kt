/*
 * Wraps an announcement entry id string so that it can be passed in Android Parcels. Only rawValue
 * goes into the parcel, and Creator rebuilds the id from that single string.
 */
package jp.jalronix.sugar.adapter.local.announcement

import android.os.Parcel
import android.os.Parcelable

import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryId

class AnnouncementEntryIdImpl(override val rawValue: String) : IdImpl<AnnouncementEntryId>(), AnnouncementEntryId, Parcelable {
    class Creator: Parcelable.Creator<AnnouncementEntryIdImpl> {
        /**
         * Reads the one string that writeToParcel wrote; the non-null assertion throws if that
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = AnnouncementEntryIdImpl(parcel.readString()!!)

        override fun newArray(size: Int): Array<AnnouncementEntryIdImpl?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementEntryIdImpl> = Creator()

        /**
         * Returns an existing impl unchanged, and otherwise copies rawValue into a new one.
         */
        operator fun invoke(domainObject: AnnouncementEntryId): AnnouncementEntryIdImpl = if (domainObject is AnnouncementEntryIdImpl) domainObject else AnnouncementEntryIdImpl(domainObject.rawValue)
    }
}
