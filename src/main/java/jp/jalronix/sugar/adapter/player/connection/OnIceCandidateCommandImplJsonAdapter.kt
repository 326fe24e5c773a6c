/*
 * Converts OnIceCandidateCommandImpl to and from a JSON object with the keys candidate, purpose,
 * timestamp and id. fromJson requires candidate, accepts a null or absent purpose, and tracks in a
 * bitmask whether timestamp and id appeared. When either is missing, it builds the object through
 * the Kotlin defaults constructor, which it looks up by reflection and keeps in constructorRef, so
 * the data class defaults fill the gap. toJson always writes all four keys.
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
import org.webrtc.IceCandidate

class OnIceCandidateCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<OnIceCandidateCommandImpl>() {
    /**
     * Read into a local before use; two callers racing on the first lookup each find and store a
     * constructor with the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<OnIceCandidateCommandImpl>? = null

    /**
     * selectName maps these names to 0 through 3 in this order, matching the when branches, and
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("candidate", "purpose",
            "timestamp", "id")

    private val iceCandidateAdapter: JsonAdapter<IceCandidate> =
        moshi.adapter(IceCandidate::class.java, emptySet(), "candidate")

    private val nullableEndpointPurposeAdapter: JsonAdapter<EndpointPurpose?> =
            moshi.adapter(EndpointPurpose::class.java, emptySet(), "purpose")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OnIceCandidateCommandImpl)"
    }

    override fun fromJson(reader: JsonReader): OnIceCandidateCommandImpl {
        var candidate: IceCandidate? = null
        var purpose: EndpointPurpose? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A set bit means the constructor default is used for that parameter
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    candidate = iceCandidateAdapter.fromJson(reader)
                    if (candidate == null) {
                    throw Util.unexpectedNull("candidate",
                    "candidate", reader)
                }

            }
            1 -> {
                // No null check and no mask bit here: purpose has no default, so an absent key and
                // a null value both leave it null.
                purpose = nullableEndpointPurposeAdapter.fromJson(reader)
            }
            2 -> {
                timestamp = localDateTimeAdapter.fromJson(reader)
                if (timestamp == null) {
                throw Util.unexpectedNull("timestamp",
                "timestamp", reader)
            }

        // Bit 2 marks timestamp as read; bits 0 and 1 are never cleared.
        mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        // Bit 3 marks id as read; a repeated key simply overwrites the earlier value.
        mask = mask and 0xfffffff7.toInt()

        }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared. For example, an object with only candidate
        // and timestamp leaves 0xfffffffb, so the else branch runs and id becomes
        // "onIceCandidate". If timestamp is missing, bit 2 stays set and LocalDateTime.now() is
        // used.
        if (mask == 0xfffffff3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return OnIceCandidateCommandImpl(
                candidate = candidate ?: throw Util.missingProperty("candidate",
                        "candidate", reader),
                purpose = purpose,
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            val localConstructor: Constructor<OnIceCandidateCommandImpl>? =
                this.constructorRef
            val constructor: Constructor<OnIceCandidateCommandImpl>
            if (localConstructor == null) {
                // The trailing int is the mask, and the marker parameter is filled by passing
                // null; the parameter order must match the data class.
                constructor = OnIceCandidateCommandImpl::class.java.getDeclaredConstructor(
                        IceCandidate::class.java, EndpointPurpose::class.java,
                        LocalDateTime::class.java, String::class.java, java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = constructor
                    } else {
                    constructor = localConstructor
                }
            val `result`: OnIceCandidateCommandImpl = constructor.newInstance(
             candidate ?: throw Util.missingProperty("candidate", "candidate", reader),
            purpose, 
            timestamp, 
            id, 
            mask,
            null
            )
            return `result`
        }

}

override fun toJson(writer: JsonWriter, value_: OnIceCandidateCommandImpl?) {
        // Null values are refused here; callers that want a JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("candidate")
        iceCandidateAdapter.toJson(writer, value_.candidate)
        writer.name("purpose")
        // The purpose key is written even when its value is null, and the nullable adapter decides
        // what to output.
        nullableEndpointPurposeAdapter.toJson(writer, value_.purpose)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
