/*
 * Converts LineVerifiedResponse to and from a JSON object with one field, token. The adapter that
 * moshi returns for LineSocialToken handles that field. fromJson accepts fields in any order and
 * skips unknown ones. toJson writes only token.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.domain.front.account.LineSocialToken

class LineVerifiedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LineVerifiedResponse>() {

    /**
     * selectName maps "token" to index 0 and any other name to -1.
     */
    private val options = JsonReader.Options.of("token")

    private val lineSocialTokenAdapter = moshi
        .adapter<LineSocialToken>(
            LineSocialToken::class.java,
            emptySet(),
            "token"
        )

    override fun toString(): String = "GeneratedJsonAdapter(LineVerifiedResponse)"

    override fun fromJson(reader: JsonReader): LineVerifiedResponse {
        reader.beginObject()
        var token: LineSocialToken? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws at once. If the key appears twice, the last value wins.
                0 -> token = lineSocialTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        // A missing token throws here, so an empty object {} is rejected.
        return LineVerifiedResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LineVerifiedResponse?) {
        // A null value is refused, and wrapping the adapter in nullSafe() makes it write a JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        lineSocialTokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
