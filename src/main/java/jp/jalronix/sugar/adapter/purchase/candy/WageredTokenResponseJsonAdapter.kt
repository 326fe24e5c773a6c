/*
 * Reads and writes WageredTokenResponse as a JSON object with one wageredToken string field, and
 * hands the string itself to Moshi's String adapter. Reading walks every name in the object, keeps
 * only wageredToken and skips the rest. It then requires that wageredToken appeared.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WageredTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WageredTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("wageredToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "wageredToken")

  override fun toString(): String = "GeneratedJsonAdapter(WageredTokenResponse)"

  override fun fromJson(reader: JsonReader): WageredTokenResponse {
    var wageredToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, and a repeated key keeps the last value.
        0 -> wageredToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wageredToken", "wageredToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only if the key never appeared, e.g. {} or {"other":1}.
    return WageredTokenResponse(
        wageredToken = wageredToken ?: throw Util.missingProperty("wageredToken", "wageredToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WageredTokenResponse?) {
    // Null is rejected outright, so callers who want null written must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wageredToken")
    stringAdapter.toJson(writer, value_.wageredToken)
    writer.endObject()
  }
}
