/*
 * Converts SelectCommandImpl to and from a JSON object with the keys userId, timestamp and id,
 * using adapters fetched once from the Moshi instance. fromJson gathers the values, tracking in a
 * bit mask which defaulted properties appeared, and then calls either the plain constructor or the
 * cached defaults constructor. toJson writes the three properties in a fixed order and rejects a
 * null command.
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

class SelectCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<SelectCommandImpl>() {
    /**
     * Index order: 0 for userId, 1 for timestamp and 2 for id; unknown keys give -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
        "timestamp", "id")

    private val nullableUserIdImplAdapter: JsonAdapter<UserIdImpl?> =
        moshi.adapter(UserIdImpl::class.java, kotlin.collections.emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, kotlin.collections.emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "id")

    /**
     * Looked up once and then reused; concurrent first calls may each do the lookup before an
     * assignment becomes visible.
     */
    @Volatile
    private var constructorRef: Constructor<SelectCommandImpl>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SelectCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): SelectCommandImpl {
        var userId: UserIdImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 1 marks timestamp and bit 2 marks id as still needing their defaults.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // userId has no default and no missing-key check, so an absent key and a JSON null
                // both give null.
                0 -> userId = nullableUserIdImplAdapter.fromJson(reader)
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 1 (value 2) so the timestamp that was read is kept.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, JSON with userId and timestamp
        // clears only bit 1, leaving 0xfffffffd, so id becomes "select" through the defaults
        // constructor.
        if (mask1 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SelectCommandImpl(
                userId = userId,
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SelectCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java,
                LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0 stays set, but userId has no default, so only bits 1 and 2 pick defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(userId, timestamp, id, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelectCommandImpl?) {
        if (value_ == null) {
            // Writing a null command requires wrapping the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        // A null userId goes through the nullable adapter; whether the name and null appear in the
        // output depends on the writer's serializeNulls setting.
        nullableUserIdImplAdapter.toJson(writer, value_.userId)

        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
