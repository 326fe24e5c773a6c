/*
 * Converts CompatAllowWebSocketCommandImpl to and from a JSON object with the keys lower, upper,
 * timestamp and id, using a Moshi adapter for each value type. fromJson reads the keys in any
 * order, skips unknown ones, and records in a bit mask which fields with defaults were present.
 * That mask then decides between the plain constructor and a reflective call to the Kotlin
 * defaults constructor. toJson writes all four fields back in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class CompatAllowWebSocketCommandImplJsonAdapter(
    moshi: Moshi): JsonAdapter<CompatAllowWebSocketCommandImpl>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson match it by
     * position, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lower",
            "upper",
            "timestamp",
            "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "lower")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Caches the defaults constructor after its first lookup; if two threads race, each may look
     * it up and the last one stored is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CompatAllowWebSocketCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CompatAllowWebSocketCommandImpl)"

    override fun fromJson(reader: JsonReader): CompatAllowWebSocketCommandImpl {
        var lower: Double? = null
        var upper: Double? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits start set; reading timestamp clears bit 2 and reading id clears bit 3. lower
        // and upper never clear a bit because they have no defaults and are checked for presence
        // after the loop.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lower = doubleAdapter.fromJson(reader)
                    // A JSON null is rejected here, while an absent key is reported as a missing
                    // property after the loop.
                    if (lower == null) {
                      throw Util.unexpectedNull("lower", "lower", reader)
                    }
                }
                1 -> {
                    upper = doubleAdapter.fromJson(reader)
                    if (upper == null) {
                      throw Util.unexpectedNull("upper", "upper", reader)
                    }
                }
                2 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader)
                    if (timestamp == null) {
                      throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                      throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffff3 only when both timestamp and id were read, so every argument is known.
        // Example: JSON with just lower and upper leaves the mask at -1 and takes the else branch,
        // where timestamp becomes LocalDateTime.now() and id becomes allowWebSocket2.
        if (mask0 == 0xfffffff3.toInt()) {
            return CompatAllowWebSocketCommandImpl(
                lower = lower ?: throw Util.missingProperty("lower", "lower", reader),
                upper = upper ?: throw Util.missingProperty("upper", "upper", reader),
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            val localConstructor: Constructor<CompatAllowWebSocketCommandImpl> =
                this.constructorRef ?:
                CompatAllowWebSocketCommandImpl::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    LocalDateTime::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }

            return localConstructor.newInstance(
                lower ?: throw Util.missingProperty("lower", "lower", reader),
                upper ?: throw Util.missingProperty("upper", "upper", reader),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompatAllowWebSocketCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // timestamp and id are always written, even when they hold their defaults, so reading the
        // output back keeps the original timestamp.
        writer.beginObject()
        writer.name("lower")
        doubleAdapter.toJson(writer, value_.lower)
        writer.name("upper")
        doubleAdapter.toJson(writer, value_.upper)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
