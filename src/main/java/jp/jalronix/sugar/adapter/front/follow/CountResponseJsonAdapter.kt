/*
 * Reads and writes CountResponse as a JSON object with one required integer key, count, through a
 * Moshi Int adapter. Unknown keys are skipped. A missing count or a null count throws, and writing
 * a null value throws.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    override fun toString(): String {
        // 20 for the prefix, plus 2 for the parentheses, plus 13 for CountResponse gives 35, the
        // exact length of the string.
        val total = 35
        return StringBuilder(total).run {
            append("GeneratedJsonAdapter")
            append("(")
            append("CountResponse")
            append(")")
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): CountResponse {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null count throws unexpectedNull. If the key repeats, the last value wins.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no count key appeared, missingProperty is thrown only after endObject has consumed
        // the object.
        return CountResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, (value_.count))
        writer.endObject()
    }
}
