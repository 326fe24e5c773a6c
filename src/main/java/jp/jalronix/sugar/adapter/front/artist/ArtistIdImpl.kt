/*
 * Wraps an artist ID string so it can be passed through an Android Parcel and built from any
 * ArtistId. Parcelling writes and reads only rawValue, so both sides must stay in step.
 */
package jp.jalronix.sugar.adapter.front.artist

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.front.artist.ArtistId

/**
 * アーティストのID
 */
public class ArtistIdImpl(
    override val rawValue: String,
) : IdImpl<ArtistId>(), ArtistId, Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ArtistIdImpl> = Creator()

        /**
         * [ArtistIdImpl] のインスタンスを生成します。
         */
        public operator fun invoke(domainObject: ArtistId): ArtistIdImpl {
            // An instance already of this class is reused; any other ArtistId has its rawValue
            // copied into a new one.
            return domainObject as? ArtistIdImpl ?: ArtistIdImpl(domainObject.rawValue)
        }
    }

    public class Creator : Parcelable.Creator<ArtistIdImpl> {
        /**
         * A null string read from the parcel throws here because of the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ArtistIdImpl =
            ArtistIdImpl(parcel.readString()!!)

        override fun newArray(size: Int): Array<ArtistIdImpl?> =
            arrayOfNulls(size)
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rawValue)
    }
}
