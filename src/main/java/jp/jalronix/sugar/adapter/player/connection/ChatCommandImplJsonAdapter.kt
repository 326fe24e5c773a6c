/*
 * Reads and writes ChatCommandImpl as a JSON object keyed chat, timestamp and id, with each value
 * handled by its own Moshi adapter. During parsing, a bit mask marks which of timestamp and id are
 * missing, so those fields can take the class defaults. When both are present the plain
 * constructor runs. Otherwise the code calls a reflective constructor that takes the mask.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.adapter.player.ChatEntryImpl
import org.joda.time.LocalDateTime

@Suppress("DEPRECATION")
internal class ChatCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<ChatCommandImpl>() {
    /**
     * Positions here are the values selectName returns and must stay in step with the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat",
            "timestamp",
            "id")

    private val chatEntryImplAdapter: JsonAdapter<ChatEntryImpl> = moshi.adapter(ChatEntryImpl::class.java,
            emptySet(), "chat")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(),
            "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled on first use of the defaults path and then reused; volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChatCommandImpl>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChatCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatCommandImpl {
        var chat: ChatEntryImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 1 stands for timestamp and bit 2 for id; each is cleared once its key is read, and a
        // bit still set means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for chat throws immediately, while a missing chat key is
                    // reported only when the object is built.
                    chat = chatEntryImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat", "chat",
                            reader)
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
        // -1 with bits 1 and 2 cleared equals 0xfffffff9. If only id was read, the mask is
        // 0xfffffffb, bit 1 remains set and the reflective constructor defaults timestamp.
        return if (mask0 == 0xfffffff9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ChatCommandImpl(
                chat ?: throw Util.missingProperty("chat", "chat", reader),
                timestamp!!,
                id!!
            )
        } else {
            val localConstructor: Constructor<ChatCommandImpl> = this.constructorRef ?:
                    ChatCommandImpl::class.java.getDeclaredConstructor(ChatEntryImpl::class.java,
                            LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    chat ?: throw Util.missingProperty("chat", "chat", reader),
                    timestamp,
                    id,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws instead of producing JSON null; the three keys are emitted in the
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: ChatCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chat")
        chatEntryImplAdapter.toJson(writer, value_.chat)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
