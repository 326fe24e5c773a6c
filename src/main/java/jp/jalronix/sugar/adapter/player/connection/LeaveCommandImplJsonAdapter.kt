/*
 * Reads and writes LeaveCommandImpl as a JSON object with the keys userId, timestamp and id,
 * handing each value to a UserIdImpl, LocalDateTime or String adapter obtained from Moshi.
 * fromJson gathers the fields in any order, skips unknown keys and throws on JSON null. A bit mask
 * notes which defaulted fields arrived and decides whether the direct constructor or a cached
 * reflected one builds the result. toJson writes the three keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.UserIdImpl
import org.joda.time.LocalDateTime

@Suppress("unused")
@SuppressWarnings("RedundantVisibilityModifier")
internal class LeaveCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveCommandImpl>() {
    /**
     * selectName returns the position of a key in this list, or -1 for a key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "timestamp", "id")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
        moshi.adapter(UserIdImpl::class.java, emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<LeaveCommandImpl>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LeaveCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): LeaveCommandImpl? {
        var userId: UserIdImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 1 stands for timestamp and bit 2 for id; each is cleared when its field is read, and
        // bits left set tell the defaulting constructor which parameters to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // userId has no default, so its absence is not tracked in the mask but reported
                // after the loop as a missing property.
                0 -> userId = userIdImplAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userId", "userId", reader)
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
        // Both bits cleared (0xfffffff9) means timestamp and id were read, so they are non-null
        // here.
        if (mask0 == 0xfffffff9.toInt()) {
            return LeaveCommandImpl(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Example: a body holding only userId leaves mask0 at -1, so the result takes
            // LocalDateTime.now() as its timestamp and "leave" as its id.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LeaveCommandImpl> = this.constructorRef ?:
            LeaveCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java,
                LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the plain one.
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LeaveCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
