/*
 * Converts Joda LocalDateTime values to and from JSON as epoch seconds with a three-digit
 * millisecond fraction, and passes JSON null through. The companion factory gives Moshi this
 * adapter only for LocalDateTime and returns null for any other type.
 */
package jp.jalronix.sugar.infrastructure.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.joda.time.LocalDateTime

class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {

    companion object {
        val factory: Factory = Factory { type, _, _ ->
            when (type) {
                LocalDateTime::class.java -> LocalDateTimeJsonAdapter()
                else -> null
            }
        }
    }

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocalDateTime>()
        // Moshi's nextString also accepts a number token, so both 1700000000.5 and "1700000000.5"
        // read as the same instant.
        return LocalDateTimeUtil.fromEpochSecond(reader.nextString().toBigDecimal())
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.value(value.toEpochSecondsBigDecimal)
    }
}
