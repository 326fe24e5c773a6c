/*
 * Converts RemoveCollaboratorCommandImpl to and from a JSON object with the keys userId, timestamp
 * and id, handing each value to an adapter that Moshi supplies for its type. Reading collects the
 * three values and records in an int mask which of the two defaulted ones were present. It then
 * calls the constructor directly when both were present, or otherwise uses a cached reflective
 * constructor that fills in the defaults. Writing always emits all three keys.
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

class RemoveCollaboratorCommandImplJsonAdapter(moshi: Moshi) :
        JsonAdapter<RemoveCollaboratorCommandImpl>() {
    /**
     * The position of each name is the case number that selectName returns in fromJson, so this
     * order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "timestamp",
            "id")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> = moshi.adapter(UserIdImpl::class.java,
            emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Holds the constructor that fills defaults, cached after its first lookup; Volatile makes a
     * stored value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoveCollaboratorCommandImpl>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoveCollaboratorCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoveCollaboratorCommandImpl {
        var userId: UserIdImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bits still set mark constructor parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1, and it is skipped together with its value. A repeated
            // known key overwrites the earlier value, and a JSON null for a known key throws
            // rather than falling back to a default.
            when (reader.selectName(options)) {
                0 -> userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clearing bit 1 records that timestamp, the second constructor parameter, was
                    // supplied; bit 0 for userId is never cleared because userId has no default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 means bits 1 and 2 are both cleared, so timestamp and id were read and the !!
        // cannot fail. Example: a payload with only userId and timestamp leaves the mask at
        // 0xfffffffd, so the else branch runs with id defaulted.
        return if (mask == 0xfffffff9.toInt()) {
            RemoveCollaboratorCommandImpl(
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            // The trailing int and marker parameters select Kotlin's default-arguments
            // constructor, which substitutes the default for each parameter whose mask bit is
            // still set and ignores the null passed there.
            val localConstructor: Constructor<RemoveCollaboratorCommandImpl> =
                    this.constructorRef ?: RemoveCollaboratorCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java, LocalDateTime::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    userId ?: throw Util.missingProperty("userId", "userId", reader),
                    timestamp,
                    id,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoveCollaboratorCommandImpl?) {
        // Null is rejected here; callers must wrap this adapter with nullSafe() to write nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value came from a default, so reading this output
        // back takes the direct constructor path.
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
