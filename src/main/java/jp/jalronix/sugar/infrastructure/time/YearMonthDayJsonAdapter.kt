/*
 * Reads and writes YearMonthDay as a JSON string through its parse and toString methods, and
 * passes JSON null through. The companion factory gives Moshi this adapter only for YearMonthDay.
 */
package jp.jalronix.sugar.infrastructure.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class YearMonthDayJsonAdapter : JsonAdapter<YearMonthDay>() {

    companion object {
        val factory: Factory = Factory { type, _, _ ->
            when (type) {
                YearMonthDay::class.java -> YearMonthDayJsonAdapter()
                else -> null
            }
        }
    }

    override fun fromJson(reader: JsonReader): YearMonthDay? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<YearMonthDay>()
        }
        val string = reader.nextString()
        // A string that parse rejects is consumed and yields null instead of an exception, so the
        // field is read as if it were null.
        return YearMonthDay.parse(string)
    }

    override fun toJson(writer: JsonWriter, value: YearMonthDay?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.value(value.toString())
    }
}
