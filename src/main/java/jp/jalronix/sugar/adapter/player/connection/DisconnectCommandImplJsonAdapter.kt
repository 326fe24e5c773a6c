/*
 * Converts DisconnectCommandImpl to and from a JSON object with the keys timestamp and id.
 * fromJson accepts the keys in any order, skips unknown ones, rejects JSON nulls, and tracks in a
 * bit mask which fields appeared. Absent fields fall back to the class defaults through a cached
 * reflective constructor. toJson always writes both fields.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class DisconnectCommandImplJsonAdapter(
    moshi: Moshi): JsonAdapter<DisconnectCommandImpl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<DisconnectCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DisconnectCommandImpl)"

    override fun fromJson(reader: JsonReader): DisconnectCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 0 is cleared when timestamp is read and bit 1 when id is read; a bit left set tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader)
                    if (timestamp == null) {
                      throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                      throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared, so the primary constructor gets real values.
        // Example: {"id":"x"} leaves the mask at 0xfffffffe, so the else branch runs and timestamp
        // becomes LocalDateTime.now().
        if (mask0 == 0xfffffffc.toInt()) {
            return DisconnectCommandImpl(
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            // After first use the lookup is cached in the volatile constructorRef; a concurrent
            // first call may repeat the lookup.
            val localConstructor: Constructor<DisconnectCommandImpl> =
                this.constructorRef ?: DisconnectCommandImpl::class.java.getDeclaredConstructor(
                    LocalDateTime::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The trailing null fills the marker parameter. Passing null for an absent field works
            // because its mask bit selects the default instead.
            return localConstructor.newInstance(
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisconnectCommandImpl?) {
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
