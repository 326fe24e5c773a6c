/*
 * Moshi adapter between UnitSuccessResponse and a JSON object with one boolean "success" field.
 * fromJson walks the object's names and matches them against a prebuilt options table. It skips
 * unknown names and rejects a null or absent "success". toJson writes that single field.
 */
package jp.jalronix.sugar.adapter.front

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnitSuccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnitSuccessResponse>() {
    /**
     * The index of each name here is the number the when branches in fromJson match on, so
     * "success" is 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UnitSuccessResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UnitSuccessResponse {
        var success_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of leaving the field unset; if the key repeats, the
                // last value wins.
                0 -> success_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // selectName returns -1 for an unmatched name, and both the name and its value
                    // must be consumed to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "success", such as {}, throws here.
        return UnitSuccessResponse(success = success_ ?: throw Util.missingProperty("success", "success", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UnitSuccessResponse?) {
        // A null value is refused here; callers that need nulls use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
