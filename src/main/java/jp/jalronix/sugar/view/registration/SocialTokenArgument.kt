/*
 * Parcels a raw social token string together with its login method, writing the enum by name;
 * createFromParcel must read the fields in the same order they are written.
 */
package jp.jalronix.sugar.view.registration

import android.os.Parcel
import android.os.Parcelable
import jp.jalronix.sugar.domain.front.account.SocialLoginMethod

data class SocialTokenArgument(
    val rawValue: String,
    val method: SocialLoginMethod): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(rawValue)
            it.writeString(method.name)
        }
    }

    class Creator : Parcelable.Creator<SocialTokenArgument> {
        override fun createFromParcel(parcel: Parcel): SocialTokenArgument {
            // A missing token or method name throws IllegalStateException, and valueOf throws
            // IllegalArgumentException when the stored name matches no SocialLoginMethod constant.
            return SocialTokenArgument(
                checkNotNull(parcel.readString()),
                method = SocialLoginMethod.valueOf(checkNotNull(parcel.readString()))
            )
        }

        override fun newArray(size: Int): Array<SocialTokenArgument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialTokenArgument> = Creator()
    }
}
