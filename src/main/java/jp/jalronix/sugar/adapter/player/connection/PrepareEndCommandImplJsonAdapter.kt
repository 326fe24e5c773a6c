/*
 * Converts PrepareEndCommandImpl to and from a JSON object with "timestamp" and "id" fields,
 * handing each value to the adapter Moshi supplies for its type. Reading matches names against a
 * fixed option table and records which fields arrived in a bit mask. When both fields arrived, it
 * calls the plain constructor; otherwise it calls a reflective defaults constructor that fills in
 * the missing ones. Writing always emits both fields in the same order, and the only mutable state
 * is the cached reflective constructor shared by all calls.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class PrepareEndCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<PrepareEndCommandImpl>() {
    /**
     * Index order matters: selectName returns 0 for "timestamp" and 1 for "id", and the branches
     * in fromJson depend on those positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "id",
        )

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<PrepareEndCommandImpl>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PrepareEndCommandImpl")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PrepareEndCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Starts with every bit set, and each field found clears its own bit (timestamp bit 0, id
        // bit 1), so reading both gives -1 and ~1 and ~2 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp =
                        localDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timestamp",
                                "timestamp",
                                reader
                            )
                    mask = mask and 1.inv()
                }

                1 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only timestamp is present, mask is -2 and bit 1 stays set, so the reflective path
        // below applies the constructor's default for id.
        if (mask == -4) {
            return PrepareEndCommandImpl(
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        }
        val localConstructor: Constructor<PrepareEndCommandImpl> =
            constructorRef ?: PrepareEndCommandImpl::class.java.getDeclaredConstructor(
                LocalDateTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        // Passing null for a missing field does not reach the property, because its set mask bit
        // tells Kotlin to use the declared default instead.
        return localConstructor.newInstance(
            timestamp,
            id,
            mask,
            /* DefaultConstructorMarker */
            @Suppress("SENSELESS_NULL_IN_NO_NULL_EXPECTED")
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrepareEndCommandImpl?) {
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
