/*
 * Reads and writes RemoteConfigDialogsJson as a JSON object whose "en" and "ja" members are both
 * handled by one shared RemoteConfigDialogImpl adapter from Moshi. fromJson accepts keys in any
 * order and skips unknown ones, but fails if either key is missing or null. toJson rejects a null
 * value and writes "en" before "ja".
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfigDialogsJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteConfigDialogsJson>() {
  /**
   * selectName returns 0 for "en", 1 for "ja" and -1 otherwise, and the when branches depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("en", "ja")

  private val remoteConfigDialogImplAdapter: JsonAdapter<RemoteConfigDialogImpl> =
      moshi.adapter(RemoteConfigDialogImpl::class.java, emptySet(), "en")

  override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigDialogsJson)"

  override fun fromJson(reader: JsonReader): RemoteConfigDialogsJson {
    var en: RemoteConfigDialogImpl? = null
    var ja: RemoteConfigDialogImpl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> en = remoteConfigDialogImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en",
            "en", reader)
        1 -> ja = remoteConfigDialogImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ja",
            "ja", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values must be set by now; for example, {"en":{...}} with no "ja" throws a
    // missing-property error for "ja".
    return RemoteConfigDialogsJson(
        en = en ?: throw Util.missingProperty("en", "en", reader),
        ja = ja ?: throw Util.missingProperty("ja", "ja", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteConfigDialogsJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en")
    remoteConfigDialogImplAdapter.toJson(writer, value_.en)
    writer.name("ja")
    remoteConfigDialogImplAdapter.toJson(writer, value_.ja)
    writer.endObject()
  }
}
