/*
 * Converts NextRotationCommandImpl to and from a JSON object with the keys time, timestamp and id.
 * fromJson records in a bitmask which of timestamp and id were read. It then calls the constructor
 * directly, or, if either is absent, calls a defaults constructor that it finds by reflection and
 * caches in constructorRef. toJson writes all three keys in a fixed order, and one LocalDateTime
 * adapter serves both time fields.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class NextRotationCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<NextRotationCommandImpl>() {
    /**
     * Looked up on the first read that lacks timestamp or id, and copied into a local before use,
     * so concurrent callers at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<NextRotationCommandImpl>? = null

    /**
     * The when branches 0, 1 and 2 follow this order; any key not listed selects -1 and is skipped
     * along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "timestamp", "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NextRotationCommandImpl)"
    }

    override fun fromJson(reader: JsonReader): NextRotationCommandImpl {
        var time: LocalDateTime? = null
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
                    time = localDateTimeAdapter.fromJson(reader)
                    if (time == null) {
                    // An explicit JSON null fails here, while a missing time key fails only after
                    // the object has ended.
                    throw Util.unexpectedNull("time", "time", reader)
                }

            }
            1 -> {
                timestamp = localDateTimeAdapter.fromJson(reader)
                if (timestamp == null) {
                throw Util.unexpectedNull("timestamp",
                "timestamp", reader)
            }

        // Bit 1 marks timestamp as read; time clears no bit, so bit 0 stays set in every outcome.
        mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        mask = mask and 0xfffffffb.toInt()

        }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this branch runs only when both timestamp
        // and id were read, and the casts hold. An object with only time and id leaves 0xfffffffb
        // and takes the reflective path.
        if (mask == 0xfffffff9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return NextRotationCommandImpl(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            val localConstructor: Constructor<NextRotationCommandImpl>? = this.constructorRef
            val constructor: Constructor<NextRotationCommandImpl>
            if (localConstructor == null) {
                // Signature of the Kotlin defaults constructor: the fields, then the int mask
                // whose set bits select defaults, then a marker type that is passed as null.
                constructor = NextRotationCommandImpl::class.java.getDeclaredConstructor(
                    LocalDateTime::class.java, LocalDateTime::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = constructor
                    } else {
                    constructor = localConstructor
                }
            val `result`: NextRotationCommandImpl = constructor.newInstance(
             time ?: throw Util.missingProperty("time", "time", reader),
            timestamp, 
            id, 
            mask,
            null
            )
            return `result`
        }

}

override fun toJson(writer: JsonWriter, value_: NextRotationCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        localDateTimeAdapter.toJson(writer, value_.time)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
