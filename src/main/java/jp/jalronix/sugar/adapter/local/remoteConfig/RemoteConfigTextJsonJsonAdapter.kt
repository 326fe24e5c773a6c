/*
 * Reads and writes RemoteConfigTextJson through Moshi. Reading walks one JSON object and matches
 * "en" and "ja" by index, skipping unknown names. It requires both fields to be present and
 * non-null. Writing emits both fields in that order. A single String adapter serves both fields.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfigTextJsonJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigTextJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("en", "ja")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en")

  override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigTextJson)"

  override fun fromJson(reader: JsonReader): RemoteConfigTextJson {
    var en: String? = null
    var ja: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The options order gives 0 for "en", 1 for "ja" and -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull instead of leaving the field unset.
        0 -> en = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en", "en", reader)
        1 -> ja = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ja", "ja", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty after the object is closed, so {"ja":"x"} fails on
    // "en".
    return RemoteConfigTextJson(
        en = en ?: throw Util.missingProperty("en", "en", reader),
        ja = ja ?: throw Util.missingProperty("ja", "ja", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteConfigTextJson?) {
    // Nulls are rejected here; callers wanting null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en")
    stringAdapter.toJson(writer, value_.en)
    writer.name("ja")
    stringAdapter.toJson(writer, value_.ja)
    writer.endObject()
  }
}
