/*
 * Reads and writes WagerCandyResponse as a JSON object with a single "wageredToken" string key,
 * handing the value to Moshi's String adapter. Unknown keys are skipped, and a null or absent
 * token throws instead of producing a response.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WagerCandyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WagerCandyResponse>() {
  /**
   * With one name, selectName yields 0 for "wageredToken" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wageredToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "wageredToken")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WagerCandyResponse").append(')') }

  override fun fromJson(reader: JsonReader): WagerCandyResponse {
    var wageredToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wageredToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wageredToken", "wageredToken",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The token is checked only after the object closes, so a repeated key keeps its last value.
    reader.endObject()
    return WagerCandyResponse(
        wageredToken = wageredToken ?: throw Util.missingProperty("wageredToken", "wageredToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WagerCandyResponse?) {
    // A null response cannot be written directly and must go through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wageredToken")
    stringAdapter.toJson(writer, value_.wageredToken)
    writer.endObject()
  }
}
