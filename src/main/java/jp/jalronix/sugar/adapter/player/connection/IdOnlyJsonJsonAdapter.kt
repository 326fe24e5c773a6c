/*
 * Reads and writes an IdOnlyJson as a JSON object whose only handled field is the string "id".
 * Reading walks the object's names, matches them against a prebuilt options table, and builds the
 * value once the object closes. Writing emits that single field.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdOnlyJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdOnlyJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(IdOnlyJson)"

    override fun fromJson(reader: JsonReader): IdOnlyJson {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, here only 0 for "id", or -1 for any other
            // name; a repeated "id" overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "id" fails here, while an explicit null fails earlier at the field.
        return IdOnlyJson(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdOnlyJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
