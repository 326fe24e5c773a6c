/*
 * Converts JoinCommandImpl to and from a JSON object with the keys sdpOffer, timestamp and id,
 * passing each value to a String or LocalDateTime adapter taken from Moshi at construction.
 * Reading accepts the keys in any order, skips unknown ones and rejects JSON nulls. A bit mask
 * records whether timestamp and id appeared, and that mask chooses between the plain constructor
 * and a reflected one that applies the class defaults.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

@Suppress("unused")
@SuppressWarnings("RedundantVisibilityModifier")
internal class JoinCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<JoinCommandImpl>() {
    /**
     * selectName returns the position of a key in this list (0 is sdpOffer, 1 is timestamp, 2 is
     * id), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sdpOffer", "timestamp", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sdpOffer")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    /**
     * Filled on the first read that lacks timestamp or id, so later reads of that kind skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JoinCommandImpl>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JoinCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): JoinCommandImpl? {
        var sdpOffer: String? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits start set; reading timestamp clears bit 1 (0x2) and reading id clears bit 2
        // (0x4).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sdpOffer = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sdpOffer", "sdpOffer", reader)
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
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
        // 0xfffffff9 means bits 1 and 2 are both cleared, so timestamp and id were read and their
        // casts cannot meet null.
        if (mask0 == 0xfffffff9.toInt()) {
            return JoinCommandImpl(
                sdpOffer = sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Example: if only sdpOffer and timestamp are present, mask0 is 0xfffffffd. Bit 2
            // stays set, so this constructor receives a null id and uses the class default
            // instead.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JoinCommandImpl> = this.constructorRef ?:
            JoinCommandImpl::class.java.getDeclaredConstructor(String::class.java,
                LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer", reader),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: JoinCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sdpOffer")
        stringAdapter.toJson(writer, value_.sdpOffer)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
