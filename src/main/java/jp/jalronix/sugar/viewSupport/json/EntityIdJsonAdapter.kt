/*
 * Converts EntityId values to and from bare JSON strings: subclasses only supply the string-to-ID
 * step, while null reading and writing rawValue happen here.
 */
package jp.jalronix.sugar.viewSupport.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.jalronix.sugar.domain.EntityId

/**
 * The moshi adapter for EntityId
 */
abstract class EntityIdJsonAdapter<T : EntityId> : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        // A JSON null yields null without calling buildFromString.
        return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<T?>()
        else buildFromString(reader.nextString())
    }

    abstract fun buildFromString(value: String): T?
    override fun toJson(writer: JsonWriter, value: T?) {
        // Writing a null ID throws.
        if (value == null) throw JsonEncodingException("value is null")
        writer.value(value.rawValue)
    }
}
