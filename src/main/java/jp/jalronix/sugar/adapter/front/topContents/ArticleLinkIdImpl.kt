/*
 * Wraps an article link id string so it can be passed between Android components as a Parcelable,
 * writing and reading nothing but that one string.
 */
package jp.jalronix.sugar.adapter.front.topContents

import android.os.Parcel
import android.os.Parcelable

import jp.jalronix.sugar.adapter.IdImpl
import jp.jalronix.sugar.domain.front.topContents.ArticleLinkId

class ArticleLinkIdImpl(override val rawValue: String) : IdImpl<ArticleLinkId>(), ArticleLinkId, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleLinkIdImpl> = Creator()

        // Reuses the given object when it already is an ArticleLinkIdImpl.
        operator fun invoke(domainObject: ArticleLinkId): ArticleLinkIdImpl =
            domainObject as? ArticleLinkIdImpl ?: ArticleLinkIdImpl(domainObject.rawValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly one string, so anything written here must be read
        // there in the same order.
        parcel.writeString(rawValue)
    }

    class Creator: Parcelable.Creator<ArticleLinkIdImpl> {
        override fun newArray(size: Int) = arrayOfNulls<ArticleLinkIdImpl>(size)

        /**
         * The !! throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleLinkIdImpl(parcel.readString()!!)
    }
}
