/*
 * Holds two layout strings in a data class that Moshi can serialize and Android can pass in a
 * Parcel. The companion's invoke turns any HttpLiveStreamingUrl into this type, and Creator
 * rebuilds instances from what writeToParcel wrote.
 */
package jp.jalronix.sugar.adapter.front.session

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.HttpLiveStreamingUrl

@JsonClass(generateAdapter = true)
data class HttpLiveStreamingUrlImpl(
  override val defaultLayout: String,
  override val cmafLayout: String
) : HttpLiveStreamingUrl, Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Write order must match Creator's read order: defaultLayout first, then cmafLayout.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(defaultLayout)
    out.writeString(cmafLayout)
  }

  companion object {
    operator fun invoke(
      domainObject: HttpLiveStreamingUrl
    ): HttpLiveStreamingUrlImpl =
        if (domainObject is HttpLiveStreamingUrlImpl) {
          // Already this type, so it is returned as is without a copy.
          domainObject
        } else {
          HttpLiveStreamingUrlImpl(
              defaultLayout = domainObject.defaultLayout,
              cmafLayout = domainObject.cmafLayout
          )
        }

    @JvmField
    val CREATOR: Parcelable.Creator<HttpLiveStreamingUrlImpl> = Creator()
  }

  class Creator : Parcelable.Creator<HttpLiveStreamingUrlImpl> {
    override fun createFromParcel(parcel: Parcel): HttpLiveStreamingUrlImpl =
        HttpLiveStreamingUrlImpl(
            parcel.readString()!!,
            parcel.readString()!!
        )

    override fun newArray(size: Int): Array<HttpLiveStreamingUrlImpl?> = arrayOfNulls(size)
  }
}
