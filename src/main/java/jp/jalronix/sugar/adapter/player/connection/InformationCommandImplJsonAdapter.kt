/*
 * Converts InformationCommandImpl to and from a JSON object with body, timestamp and id fields.
 * Reading records in mask0 which defaulted fields were seen. It then calls the primary constructor
 * when every field arrived, or otherwise a reflective constructor that fills in the defaults.
 * Writing always emits all three fields.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class InformationCommandImplJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InformationCommandImpl>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "body",
        "timestamp",
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "body")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "timestamp")

    /**
     * Cached after the first lookup; volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InformationCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InformationCommandImpl)"

    override fun fromJson(reader: JsonReader): InformationCommandImpl {
        var body: String? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Starts with every bit set; a field that has a default clears its bit when read, bit 1
        // for timestamp and bit 2 for id.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                        "body", reader)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both defaulted fields were read: -1 with bits 1 and 2 cleared is 0xfffffff9, so
        // timestamp and id are non-null here and no defaults are needed.
        if (mask0 == 0xfffffff9.toInt()) {
            return InformationCommandImpl(
                body = body ?: throw Util.missingProperty("body", "body", reader),
                timestamp = timestamp!!,
                id = id!!
            )
        }
        // Otherwise the constructor with a trailing Int mask and marker applies the defaults for
        // bits still set. For example, JSON with only body leaves mask0 at -1, so timestamp
        // becomes now and id becomes "information".
        val localConstructor: Constructor<InformationCommandImpl> = this.constructorRef ?: InformationCommandImpl::class.java.getDeclaredConstructor(String::class.java, LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            body ?: throw Util.missingProperty("body", "body", reader),
            timestamp,
            id,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InformationCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
