/*
 * Converts DisconnectRTCCommandImpl to and from a JSON object with the keys timestamp and id,
 * passing each value to an adapter obtained from the supplied Moshi instance. While reading, it
 * records in a bitmask which of the two keys appeared. When both appeared it builds the object
 * with the plain constructor. When either is absent it uses the Kotlin defaults constructor, found
 * by reflection and cached. Writing always emits both keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class DisconnectRTCCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisconnectRTCCommandImpl>() {
    /**
     * The option positions are the numbers that selectName returns below: 0 for timestamp and 1
     * for id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter<LocalDateTime>(LocalDateTime::class.java,
            kotlin.collections.emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(${"DisconnectRTCCommandImpl"})"

    /**
     * Caches the reflective constructor. Concurrent first reads may each look it up, and whichever
     * store lands last is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<DisconnectRTCCommandImpl>? = null

    override fun fromJson(reader: JsonReader): DisconnectRTCCommandImpl {
        // Each set bit marks a parameter that keeps its default value
        var mask0 = -1
        var timestamp: LocalDateTime? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 0, the timestamp parameter, so that parameter is no longer
                    // defaulted. A repeated key just overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared here: -1 with bits 0 and 1 removed is 0xfffffffc, so both locals
        // are non-null on this branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            DisconnectRTCCommandImpl(
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            val localConstructor = constructorRef ?:
                    DisconnectRTCCommandImpl::class.java.getDeclaredConstructor(LocalDateTime::class.java,
		            String::class.java, kotlin.Int::class.javaPrimitiveType,
		            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisconnectRTCCommandImpl?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
