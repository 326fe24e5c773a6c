/*
 * Converts the subscription request to and from a JSON object holding a single purchases array,
 * with each element handled by the adapter Moshi resolves for the pair type. Parsing skips unknown
 * keys and rejects a null or absent purchases value. Writing always emits the array, even when it
 * is empty.
 */
package jp.jalronix.sugar.adapter.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchases")

  /**
   * Built from a parameterized List type, so Moshi supplies a list adapter whose elements go
   * through the pair's own adapter.
   */
  private val listOfAndroidPurchaseAndSignaturePairAdapter: JsonAdapter<List<AndroidPurchaseAndSignaturePair>> =
      moshi.adapter<List<AndroidPurchaseAndSignaturePair>>(Types.newParameterizedType(List::class.java,
      AndroidPurchaseAndSignaturePair::class.java), emptySet(), "purchases")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubscriptionRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionRequest {
    var purchases: List<AndroidPurchaseAndSignaturePair>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If the purchases key repeats, only the last value read is kept.
            purchases = listOfAndroidPurchaseAndSignaturePairAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("purchases", "purchases", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionRequest(
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionRequest?) {
    // Writing a null request throws; nullable output needs the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchases")
    listOfAndroidPurchaseAndSignaturePairAdapter.toJson(writer, value_.purchases)
    writer.endObject()
  }
}
