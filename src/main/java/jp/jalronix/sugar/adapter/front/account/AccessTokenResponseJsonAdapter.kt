/*
 * Moshi adapter between AccessTokenResponse and a JSON object holding a required string "token".
 * Reading scans every name, keeps only "token", and skips the rest. Reading fails when the token
 * is null or absent. Writing emits the one field.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {
    /**
     * Option index 0 is "token", which matches the first when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccessTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessTokenResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once, unlike a missing key, which fails only after the
                // whole object has been read.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                -1 -> {
                    // For any other key, both the name and its value are discarded so the next
                    // hasNext check starts at a fresh key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so a malformed object fails before a missing token is
        // reported.
        return AccessTokenResponse(token = token ?: throw Util.missingProperty("token", "token",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: AccessTokenResponse?) {
        // Nulls are rejected; wrapping the adapter with nullSafe() writes them as JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
