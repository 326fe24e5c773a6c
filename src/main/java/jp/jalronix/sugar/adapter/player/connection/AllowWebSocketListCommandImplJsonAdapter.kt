/*
 * Converts AllowWebSocketListCommandImpl to and from a JSON object with the keys winners,
 * timestamp and id, handing each value to an adapter obtained from the Moshi instance. fromJson
 * records in a bit mask which defaultable fields were absent, then calls either the plain
 * constructor or a cached reflective one that fills in defaults.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.UserIdImpl
import org.joda.time.LocalDateTime

@Suppress("DEPRECATION")
internal class AllowWebSocketListCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<AllowWebSocketListCommandImpl>() {
    /**
     * selectName returns an index into this list, so the order here must match the branch numbers
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("winners",
            "timestamp",
            "id")

    private val listOfUserIdImplAdapter: JsonAdapter<List<UserIdImpl>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserIdImpl::class.java), emptySet(),
                    "winners")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(),
            "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up on first need and then reused; volatile so that a reference stored by one thread
     * is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<AllowWebSocketListCommandImpl>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AllowWebSocketListCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): AllowWebSocketListCommandImpl {
        var winners: List<UserIdImpl>? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits start set; reading timestamp clears bit 1 and reading id clears bit 2, and a
        // bit left set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here; winners clears no mask bit and is checked for
                // absence only after the loop.
                0 -> {
                    winners = listOfUserIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winners",
                            "winners", reader)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional fields arrived. With
        // only winners and id present the mask is 0xfffffffb, so the else branch lets timestamp
        // default.
        return if (mask0 == 0xfffffff9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AllowWebSocketListCommandImpl(
                winners ?: throw Util.missingProperty("winners", "winners", reader),
                timestamp!!,
                id!!
            )
        } else {
            val localConstructor: Constructor<AllowWebSocketListCommandImpl> = this.constructorRef ?:
                    AllowWebSocketListCommandImpl::class.java.getDeclaredConstructor(List::class.java,
                            LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    winners ?: throw Util.missingProperty("winners", "winners", reader),
                    timestamp,
                    id,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllowWebSocketListCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("winners")
        // Keys are written in the same order as the options list, through the same adapters that
        // fromJson uses.
        listOfUserIdImplAdapter.toJson(writer, value_.winners)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
