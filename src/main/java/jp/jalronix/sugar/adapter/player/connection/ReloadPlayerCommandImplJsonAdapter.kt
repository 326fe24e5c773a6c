/*
 * Serializes ReloadPlayerCommandImpl as a two-field JSON object and rebuilds it on read. fromJson
 * streams the object once, hands each known value to the Moshi-supplied LocalDateTime or String
 * adapter and skips unknown names with their values. It then picks either the ordinary constructor
 * or the cached reflective defaults constructor, according to which fields it saw. toJson is the
 * inverse and writes both fields unconditionally.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class ReloadPlayerCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<ReloadPlayerCommandImpl>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "id",
        )

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ReloadPlayerCommandImpl>? = null

    /**
     * Capacity 45 equals the 21 + 23 + 1 characters of the three appended parts.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("ReloadPlayerCommandImpl")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ReloadPlayerCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 0 tracks timestamp and bit 1 tracks id; a cleared bit means the JSON supplied that
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp =
                        localDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timestamp",
                                "timestamp",
                                reader
                            )
                    mask = mask and 1.inv()
                }

                1 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name, so unknown fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching -4 guarantees that both locals were assigned non-null values, so the casts
        // below succeed.
        if (mask == -4) {
            return ReloadPlayerCommandImpl(
                timestamp = timestamp as LocalDateTime,
                id = id as String,
            )
        }

        // The signature is the two parameters plus the int mask and the marker type that Kotlin's
        // default-argument constructor takes; changing the class's constructor parameters requires
        // changing this list too.
        val localConstructor: Constructor<ReloadPlayerCommandImpl> =
            constructorRef ?: ReloadPlayerCommandImpl::class.java.getDeclaredConstructor(
                LocalDateTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        return localConstructor.newInstance(
            timestamp,
            id,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReloadPlayerCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
