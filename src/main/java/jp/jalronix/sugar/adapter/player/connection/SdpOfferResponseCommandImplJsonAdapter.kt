/*
 * Converts SdpOfferResponseCommandImpl to and from a JSON object with the keys sdpAnswer, purpose,
 * timestamp and id, passing each value to an adapter fetched once from the Moshi instance.
 * fromJson reads the keys in any order into locals and records in a bit mask which of the two
 * defaulted properties, timestamp and id, it saw. It then builds the object with the plain
 * constructor if both were present, or otherwise through a cached defaults constructor. toJson
 * writes all four properties in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.joda.time.LocalDateTime

class SdpOfferResponseCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SdpOfferResponseCommandImpl>() {
    /**
     * The key order sets the indexes that selectName returns: 0 for sdpAnswer, 1 for purpose, 2
     * for timestamp and 3 for id; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sdpAnswer",
        "purpose", "timestamp", "id")

    /**
     * sdpAnswer and id share this adapter because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sdpAnswer")

    private val nullableEndpointPurposeAdapter: JsonAdapter<EndpointPurpose?> =
        moshi.adapter(EndpointPurpose::class.java, emptySet(), "purpose")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    /**
     * Holds the defaults constructor after its first reflective lookup so later reads skip
     * reflection; volatile makes a cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SdpOfferResponseCommandImpl>? = null

    /**
     * The capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SdpOfferResponseCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): SdpOfferResponseCommandImpl {
        var sdpAnswer: String? = null
        var purpose: EndpointPurpose? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A set bit means "use the default"; bit 2 stands for timestamp and bit 3 for id, and
        // starting at -1 leaves every bit set.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here, while a missing key is only reported later
                    // by missingProperty; a repeated key overwrites the earlier value.
                    sdpAnswer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdpAnswer", "sdpAnswer", reader)
                }
                1 -> {
                    // An absent key and a JSON null both leave purpose null, because it has no
                    // default.
                    purpose = nullableEndpointPurposeAdapter.fromJson(reader)
                }
                2 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 2 (value 4) so the constructor keeps the timestamp that was read.
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both defaulted values were read. For
        // example, JSON with only sdpAnswer keeps the mask at -1 and takes the reflective path,
        // where timestamp becomes the current time and id becomes "sdpOfferResponse".
        if (mask1 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SdpOfferResponseCommandImpl(
                sdpAnswer = sdpAnswer ?: throw Util.missingProperty("sdpAnswer", "sdpAnswer", reader),
                purpose = purpose,
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                SdpOfferResponseCommandImpl::class.java.getDeclaredConstructor(String::class.java,
                    EndpointPurpose::class.java, LocalDateTime::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The constructor replaces each argument whose mask bit is set with its default, so a
            // null timestamp or id passed here is ignored; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                sdpAnswer ?: throw Util.missingProperty("sdpAnswer", "sdpAnswer", reader),
                purpose,
                timestamp,
                id,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SdpOfferResponseCommandImpl?) {
        if (value_ == null) {
            // Callers that need to write null must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sdpAnswer")
        stringAdapter.toJson(writer, value_.sdpAnswer)
        writer.name("purpose")
        nullableEndpointPurposeAdapter.toJson(writer, value_.purpose)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
