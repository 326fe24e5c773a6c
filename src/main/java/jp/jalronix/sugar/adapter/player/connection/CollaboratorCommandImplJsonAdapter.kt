/*
 * Converts CollaboratorCommandImpl to and from a JSON object with the keys collaborator, timestamp
 * and id, passing each value to an adapter taken from the supplied Moshi instance. fromJson reads
 * the keys in any order into locals and tracks, in a bit mask, which defaultable parameters
 * arrived. It then builds the result with the plain constructor, or, if one of those parameters
 * was absent, through a cached reflective constructor that fills in defaults. toJson always writes
 * all three keys in that fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.player.CollaboratorImpl
import org.joda.time.LocalDateTime

class CollaboratorCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollaboratorCommandImpl>() {

    /**
     * The position of each name is what selectName returns in fromJson, so this order must match
     * the when branches there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("collaborator", "timestamp", "id")

    private val collaboratorImplAdapter: JsonAdapter<CollaboratorImpl> =
        moshi.adapter<CollaboratorImpl>(CollaboratorImpl::class.java, emptySet(),
            "collaborator")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Filled on the first trip through the defaults path; racing threads each store an equal
     * lookup, so the worst case is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CollaboratorCommandImpl>? = null

    override fun toString(): String = buildString(45) {
                append("GeneratedJsonAdapter(").append("CollaboratorCommandImpl").append(')')
            }

    override fun fromJson(reader: JsonReader): CollaboratorCommandImpl {
        var collaborator: CollaboratorImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here; a repeated key simply overwrites the
                    // earlier value.
                    collaborator = collaboratorImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collaborator",
                            "collaborator", reader)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
        // Clearing bits 1 and 2 from -1 gives 0xfffffff9, which happens only when timestamp and id
        // were both read, so the casts below hold; collaborator has no bit and throws
        // missingProperty if absent.
        return if (mask0 == 0xfffffff9.toInt()) {
            CollaboratorCommandImpl(
                collaborator = collaborator ?: throw Util.missingProperty("collaborator", "collaborator", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Example: with collaborator and id present but no timestamp, mask0 stays at
            // 0xfffffffb; the constructor taking the mask and a null marker then lets Kotlin's
            // default-argument handling supply timestamp.
            val localConstructor: Constructor<CollaboratorCommandImpl> = this.constructorRef
                ?: CollaboratorCommandImpl::class.java.getDeclaredConstructor(CollaboratorImpl::class.java,
                    LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                collaborator ?: throw Util.missingProperty("collaborator", "collaborator", reader),
                timestamp,
                id,
                mask0,
                null
            )
		}
    }

    override fun toJson(writer: JsonWriter, value_: CollaboratorCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collaborator")
        collaboratorImplAdapter.toJson(writer, value_.collaborator)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
