/*
 * Maps CollaboratorLeaveCommandImpl to a JSON object with userId, timestamp and id and back, using
 * one Moshi adapter per property. While reading, each timestamp or id key clears its own bit in
 * mask0. After the object ends, the mask decides between calling the constructor directly and
 * invoking the reflective defaults constructor, whose lookup is kept in constructorRef. Writing
 * emits every property, including defaulted ones, so the output always carries all three keys.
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

class CollaboratorLeaveCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollaboratorLeaveCommandImpl>() {

    /**
     * Names are matched by index: 0 is userId, 1 is timestamp and 2 is id, as used by the when in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("userId", "timestamp", "id")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
        moshi.adapter<UserIdImpl>(UserIdImpl::class.java, emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Volatile so a constructor found by one thread becomes visible to others; a race only repeats
     * the getDeclaredConstructor call.
     */
    @Volatile
    private var constructorRef: Constructor<CollaboratorLeaveCommandImpl>? = null

    override fun toString(): String = buildString(50) {
                append("GeneratedJsonAdapter(").append("CollaboratorLeaveCommandImpl")
                        .append(')')
            }

    override fun fromJson(reader: JsonReader): CollaboratorLeaveCommandImpl {
        var userId: UserIdImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                            reader)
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
                    // skipValue discards the entire value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This direct path is taken only when both optional keys appeared: -1 with bit 1
        // (0xfffffffd) and bit 2 (0xfffffffb) cleared equals 0xfffffff9. userId is required and
        // carries no bit, so its absence throws missingProperty in either branch.
        return if (mask0 == 0xfffffff9.toInt()) {
            CollaboratorLeaveCommandImpl(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Example: {"userId":...,"timestamp":...} without id leaves mask0 at 0xfffffffd; the
            // set bit 2 makes the constructor substitute "collaboratorLeave", while bit 1 is
            // cleared so the timestamp that was read is kept.
            val localConstructor: Constructor<CollaboratorLeaveCommandImpl> = this.constructorRef
                ?: CollaboratorLeaveCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java,
                    LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                timestamp,
                id,
                mask0,
                null
            )
		}
    }

    override fun toJson(writer: JsonWriter, value_: CollaboratorLeaveCommandImpl?) {
        // Null values are refused here; callers that need null output go through nullSafe().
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
