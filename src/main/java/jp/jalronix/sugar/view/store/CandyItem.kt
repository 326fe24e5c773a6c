/*
 * Wraps a candy menu entry for the store list, exposing its fields and comma-grouped display text.
 * It is Parcelable by flattening the menu into id, price, amount and image URL. createFromParcel
 * reads those four values back in the same order and rebuilds a CandyMenuImpl, so the two methods
 * must change together.
 */
package jp.jalronix.sugar.view.store

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuIdImpl
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuImpl
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

data class CandyItem(val candyMenu: CandyMenu) : Parcelable {
    val id: String
        get() = candyMenu.id.rawValue
    val price: Int
        get() = candyMenu.price
    val amount: Int
        get() = candyMenu.amount
    val url: Uri
        get() = candyMenu.imageUrl

    /**
     * Groups digits using the default locale, so 12345 becomes "12,345" in an English locale.
     */
    val priceText: String
        get() = String.format("%,d", price)
    val amountText: String
        get() = String.format("%,d", amount)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(price)
        dest.writeInt(amount)
        dest.writeString(url.toString())
    }

    companion object CREATOR : Parcelable.Creator<CandyItem> {
        override fun createFromParcel(parcel: Parcel): CandyItem {
            // The !! throws if a null string was read, and each read must follow the order of the
            // writes in writeToParcel.
            val id = CandyMenuIdImpl(parcel.readString()!!)
            val price = parcel.readInt()
            val amount = parcel.readInt()
            val url = parcel.readString()!!.toUri()

            return CandyItem(CandyMenuImpl(id, price, amount, url))
        }

        override fun newArray(size: Int): Array<CandyItem?> {
            return arrayOfNulls(size)
        }
    }
}
