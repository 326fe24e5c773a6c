/*
 * Wraps a coin menu entry for the store list and makes it Parcelable by writing the id, the image
 * URL, the amount and the already-localized price string. createFromParcel reads them back in that
 * same order. It then passes them to CoinMenuImpl in that constructor's own argument order: price,
 * amount, id, url.
 */
package jp.jalronix.sugar.view.store

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import jp.jalronix.sugar.adapter.purchase.coin.CoinMenuImpl
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

data class CoinItem(val coinMenu: CoinMenu) : Parcelable {
    val id: String
        get() = coinMenu.productId
    val url: Uri
        get() = coinMenu.imageUrl

    /**
     * Shown exactly as the menu gives it, unlike amountText, which is grouped with the default
     * locale, so 5000 becomes "5,000".
     */
    val priceText: String
        get() = coinMenu.localizePrice
    val amountText: String
        get() = String.format("%,d", coinMenu.amount)

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url.toString())
        dest.writeInt(coinMenu.amount)
        dest.writeString(coinMenu.localizePrice)
    }

    companion object CREATOR : Parcelable.Creator<CoinItem> {
        override fun createFromParcel(parcel: Parcel): CoinItem {
            val id = parcel.readString()!!
            val url = parcel.readString()!!.toUri()
            val amount = parcel.readInt()
            val price = parcel.readString()!!

            return CoinItem(CoinMenuImpl(price, amount, id, url))
        }

        override fun newArray(size: Int): Array<CoinItem?> {
            return arrayOfNulls(size)
        }
    }
}
