/*
 * Converts WagerCandyRequest to and from a JSON object with the keys "to" and "amount", using
 * String and Int adapters fetched from Moshi once at construction. Reading fills nullable locals
 * while scanning keys in any order and skips unknown keys. The request is built only after the
 * object closes, and an explicit null or an absent key throws an error naming the field.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WagerCandyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WagerCandyRequest>() {
  /**
   * Order matters: selectName returns 0 for "to" and 1 for "amount", which the when branches below
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("to", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "to")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WagerCandyRequest").append(')') }

  override fun fromJson(reader: JsonReader): WagerCandyRequest {
    var to: String? = null
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked here rather than in the loop, so keys may arrive in any order and a
    // repeated key keeps its last value.
    return WagerCandyRequest(
        to = to ?: throw Util.missingProperty("to", "to", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WagerCandyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same order, "to" then "amount", whatever order they were read
    // in.
    writer.beginObject()
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
