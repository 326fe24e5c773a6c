/*
 * Converts SocialTokenLoginRequest to and from a JSON object whose only field is the string token.
 * Reading loops over the keys: index 0 stores token, and any other key is skipped along with its
 * value. When the object ends, the request is built only if token was found. Writing a null
 * request throws, so a caller needs nullSafe() to write JSON null.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialTokenLoginRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SocialTokenLoginRequest>() {

    private val options = JsonReader.Options.of("token")

    /**
     * The "token" argument only names the field in error messages.
     */
    private val stringAdapter = moshi
        .adapter<String>(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(SocialTokenLoginRequest)"

    override fun fromJson(reader: JsonReader): SocialTokenLoginRequest {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null token throws at once, and a repeated key keeps the last value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"other":1}, token stays null and a missing-property error is thrown.
        return SocialTokenLoginRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialTokenLoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
