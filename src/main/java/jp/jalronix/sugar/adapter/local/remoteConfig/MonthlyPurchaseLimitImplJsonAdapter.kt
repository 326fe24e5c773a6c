/*
 * Converts a MonthlyPurchaseLimitImpl to and from a JSON object with two integer fields, "each"
 * and "limit". fromJson reads names in any order into nullable locals and builds the object only
 * after both are seen, while toJson writes both in a fixed order.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonthlyPurchaseLimitImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonthlyPurchaseLimitImpl>() {
  /**
   * The index in this list is what selectName returns: 0 for "each", 1 for "limit" and -1 for any
   * other name, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("each", "limit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "each")

  override fun toString(): String = "GeneratedJsonAdapter(MonthlyPurchaseLimitImpl)"

  override fun fromJson(reader: JsonReader): MonthlyPurchaseLimitImpl {
    var each: Int? = null
    var limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, separately from an absent key, which fails after the
        // loop.
        0 -> each = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("each", "each",
            reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown members lets extra payload fields pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonthlyPurchaseLimitImpl(
        each = each ?: throw Util.missingProperty("each", "each", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MonthlyPurchaseLimitImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("each")
    intAdapter.toJson(writer, value_.each)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }
}
