/*
 * Reads and writes PingCommandImpl as a JSON object with the keys timestamp and id, using the
 * LocalDateTime and String adapters from Moshi. fromJson marks each key it meets in a bit mask.
 * When both keys appear it calls the constructor directly; otherwise it reflectively calls the
 * Kotlin defaults constructor so the absent fields take their declared defaults. toJson writes
 * both keys every time.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class PingCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PingCommandImpl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Cached the first time the defaults path runs. Volatile, so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PingCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PingCommandImpl)"

    override fun fromJson(reader: JsonReader): PingCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A set bit means the field uses its default. timestamp clears bit 0 and id clears bit 1,
        // so a complete object leaves 0xfffffffc.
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
                    // The name and the value are consumed together, so the loop stays aligned with
                    // the next property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"ping"} alone gives -1 and 0xfffffffd = 0xfffffffd, so the timestamp is
        // filled in through the reflective default path.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PingCommandImpl(
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PingCommandImpl> =
                this.constructorRef ?:
                        PingCommandImpl::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                                String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    this.constructorRef = it
                                }
            // The int is the mask the synthetic constructor reads to decide which arguments to
            // replace. The trailing null fills its marker parameter.
            return localConstructor.newInstance(
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PingCommandImpl?) {
        // This adapter cannot write null itself; wrapping it with nullSafe handles a null value
        // before this method is reached.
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
