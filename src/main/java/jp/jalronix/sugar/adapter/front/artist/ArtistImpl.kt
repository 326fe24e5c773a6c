/*
 * Holds one artist's data, mapped to JSON by Moshi and passed through Android Parcels. The Creator
 * must read fields in exactly the order writeToParcel writes them: id, text, an optional birthday
 * behind a flag, wager and needsFollowPassword as ints, the nullable alias, then
 * enablePremiumFollow. Any change to the fields has to be made on both sides in the same order.
 */
package jp.jalronix.sugar.adapter.front.artist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.front.artist.Artist
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import kotlinx.parcelize.parcelableCreator

/**
 * アーティストのデータ
 */
@JsonClass(generateAdapter = true)
public data class ArtistImpl(
    public override val id: ArtistIdImpl,
    public override val text: String,
    public override val birthday: YearMonthDay?,
    public val wager: Boolean,
    public override val needsFollowPassword: Boolean,
    public override val alias: String?,
    public override val enablePremiumFollow: Boolean = false,
) : Artist, Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ArtistImpl> = Creator()
    }

    public class Creator : Parcelable.Creator<ArtistImpl> {
        /**
         * Each boolean is read as true for any nonzero int, which matches the 1 or 0 written
         * below.
         */
        override fun createFromParcel(parcel: Parcel): ArtistImpl = ArtistImpl(
            ArtistIdImpl.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcelableCreator<YearMonthDay>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ArtistImpl?> =
            arrayOfNulls(size)
    }

    /**
     * The domain interface gets the wager flag through this method rather than through a property.
     */
    public override fun isWagered(): Boolean = wager

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        id.writeToParcel(out, flags)
        out.writeString(text)
        // A leading int flag marks whether a birthday follows.
        if (birthday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            birthday.writeToParcel(out, flags)
        }
        out.writeInt(if (wager) 1 else 0)
        out.writeInt(if (needsFollowPassword) 1 else 0)
        // A null alias is written here, and readString on the reading side returns it as null.
        out.writeString(alias)
        out.writeInt(if (enablePremiumFollow) 1 else 0)
    }
}
