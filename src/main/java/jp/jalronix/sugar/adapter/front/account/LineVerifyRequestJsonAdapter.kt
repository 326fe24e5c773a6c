/*
 * Reads and writes LineVerifyRequest as a JSON object with one string field, accessToken. fromJson
 * takes the keys in any order and skips unknown keys and their values. A missing or null
 * accessToken throws. toJson refuses a null request and writes only that one field.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LineVerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LineVerifyRequest>() {

    private val options = JsonReader.Options.of("accessToken")

    /**
     * The last argument only names the field in error messages, and no qualifier annotations are
     * used.
     */
    private val stringAdapter = moshi
        .adapter<String>(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(LineVerifyRequest)"

    override fun fromJson(reader: JsonReader): LineVerifyRequest {
        reader.beginObject()
        var accessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A second accessToken key overwrites the first, and a JSON null throws instead of
                // being stored.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken", "accessToken", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also drops nested objects or arrays, so an extra field of any
                    // shape is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, accessToken is still null and a missing-property error is
        // thrown.
        return LineVerifyRequest(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "accessToken",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: LineVerifyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
