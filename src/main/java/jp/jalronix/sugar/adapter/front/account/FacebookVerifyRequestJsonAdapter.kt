/*
 * Reads and writes FacebookVerifyRequest as a JSON object whose only field, "accessToken", is a
 * string handled by the Moshi String adapter. fromJson collects that field while stepping through
 * the object and ignores other names, then builds the request; toJson writes the single field.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookVerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookVerifyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  /**
   * 43 is 21 for the prefix, 21 for the class name and 1 for the closing parenthesis, so the
   * builder never has to grow.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FacebookVerifyRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): FacebookVerifyRequest {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached after endObject, so a missing "accessToken" is reported only once the whole
    // object has been consumed.
    return FacebookVerifyRequest(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacebookVerifyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
