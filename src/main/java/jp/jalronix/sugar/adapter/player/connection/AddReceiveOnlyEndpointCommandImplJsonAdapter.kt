/*
 * Converts AddReceiveOnlyEndpointCommandImpl to and from a JSON object with Moshi. fromJson reads
 * keys in any order through the options table and records in mask0 which defaulted properties were
 * present. It then uses either the plain constructor or the Kotlin default-argument constructor,
 * which is found by reflection and cached in constructorRef. toJson writes all four properties in
 * a fixed order using the same per-type adapters.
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

class AddReceiveOnlyEndpointCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddReceiveOnlyEndpointCommandImpl>() {
    /**
     * The order here fixes the indexes selectName returns: purpose is 0, sdpOffer is 1, timestamp
     * is 2 and id is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purpose",
            "sdpOffer",
            "timestamp",
            "id")

    private val endpointPurposeAdapter: JsonAdapter<EndpointPurpose> =
            moshi.adapter(EndpointPurpose::class.java, emptySet(), "purpose")

    /**
     * This adapter is used for both sdpOffer and id.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sdpOffer")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    /**
     * Set after the first reflective lookup and reused after that; Volatile makes the stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AddReceiveOnlyEndpointCommandImpl>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AddReceiveOnlyEndpointCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): AddReceiveOnlyEndpointCommandImpl {
        var purpose: EndpointPurpose? = null
        var sdpOffer: String? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits start set; reading timestamp clears bit 2 and reading id clears bit 3, so a bit
        // still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, while an absent key is only caught
                    // after the object ends; a repeated key overwrites the earlier value.
                    purpose = endpointPurposeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose",
                            "purpose", reader)
                }
                1 -> {
                    sdpOffer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdpOffer",
                            "sdpOffer", reader)
                }
                2 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
        // 0xfffffff3 has only bits 2 and 3 cleared, so this branch runs only when both timestamp
        // and id were read, and the !! assertions cannot fail.
        return if (mask0 == 0xfffffff3.toInt()) {
            AddReceiveOnlyEndpointCommandImpl(
                    purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                    sdpOffer = sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer", reader),
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            // Example: JSON with only purpose and sdpOffer leaves mask0 at -1, so timestamp gets
            // LocalDateTime.now() and id gets the companion ID; with only id present, mask0 is
            // 0xfffffff7 and only timestamp is defaulted.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    AddReceiveOnlyEndpointCommandImpl::class.java.getDeclaredConstructor(
                            EndpointPurpose::class.java, String::class.java, LocalDateTime::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The required properties are still checked here, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                    purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                    sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer", reader),
                    timestamp,
                    id,
                    mask0,
                    null
            )
        }
    }

    /**
     * Defaulted fields are written too, so reading this output back takes the direct-constructor
     * branch of fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: AddReceiveOnlyEndpointCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purpose")
        endpointPurposeAdapter.toJson(writer, value_.purpose)
        writer.name("sdpOffer")
        stringAdapter.toJson(writer, value_.sdpOffer)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
