/*
 * Reads and writes the purchase-and-signature pair as a JSON object with the keys purchase and
 * signature, using one shared String adapter for both fields. fromJson takes the fields in any
 * order and builds the pair only after the object closes. toJson always writes both keys.
 */
package jp.jalronix.sugar.adapter.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AndroidPurchaseAndSignaturePairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AndroidPurchaseAndSignaturePair>() {
  /**
   * The index order here is what selectName returns: 0 for purchase, 1 for signature, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("purchase", "signature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "purchase")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AndroidPurchaseAndSignaturePair").append(')')
    }

  override fun fromJson(reader: JsonReader): AndroidPurchaseAndSignaturePair {
    var purchase: String? = null
    var signature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws at once instead of leaving the field unset.
            purchase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase", "purchase",
                reader)
        }
        1 -> {
            signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here. For example, {"purchase":"x"} throws missingProperty
    // for signature.
    return AndroidPurchaseAndSignaturePair(
        purchase = purchase ?: throw Util.missingProperty("purchase", "purchase", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AndroidPurchaseAndSignaturePair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase")
    stringAdapter.toJson(writer, value_.purchase)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.endObject()
  }
}
