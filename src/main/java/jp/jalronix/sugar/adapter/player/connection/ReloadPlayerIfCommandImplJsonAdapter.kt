/*
 * Converts ReloadPlayerIfCommandImpl to and from a JSON object with the keys userId, timestamp and
 * id. Each key is handled by a Moshi adapter that is fetched once, when this adapter is built.
 * fromJson collects the fields and records in mask0 which of the defaultable ones it saw. It then
 * builds the object through the plain constructor when every field arrived, or otherwise through a
 * reflected default-argument constructor that is looked up once and cached in constructorRef.
 * toJson always writes all three keys, so its own output is read back through the plain
 * constructor.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.UserIdImpl
import org.joda.time.LocalDateTime
import java.lang.reflect.Constructor

@Suppress("PrivatePropertyName", "RemoveExplicitTypeArguments", "unused")
class ReloadPlayerIfCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<ReloadPlayerIfCommandImpl>() {

    /**
     * Filled the first time fromJson meets a missing defaultable field. Volatile so other threads
     * see the cached constructor; a thread racing the first lookup only repeats the same
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ReloadPlayerIfCommandImpl>? = null

    /**
     * The order fixes the indexes selectName returns: 0 for userId, 1 for timestamp, 2 for id, and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "timestamp", "id")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> = moshi.adapter<UserIdImpl>(UserIdImpl::class.java,
            emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java,
            emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ReloadPlayerIfCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): ReloadPlayerIfCommandImpl {
        var userId: UserIdImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bits still set in mask0 mark parameters that fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    // Clears bit 1 for timestamp. Bit 0 belongs to userId, which has no default
                    // and so is never cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both timestamp and
        // id were read. For example, JSON without id leaves 0xfffffffb, and the else branch then
        // lets the constructor supply id.
        if (mask0 == 0xfffffff9.toInt()) {
            return ReloadPlayerIfCommandImpl(userId = userId ?: throw
                    Util.missingProperty("userId", "userId", reader),
                    timestamp = timestamp!!,
                    id = id!!)
        } else {
            val localConstructor: Constructor<ReloadPlayerIfCommandImpl>? = this.constructorRef
            val constructorRef: Constructor<ReloadPlayerIfCommandImpl> = localConstructor ?:
                    ReloadPlayerIfCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java,
                    LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. A missing userId still throws here,
            // because the mask cannot give it a default.
            return constructorRef.newInstance(userId ?: throw Util.missingProperty("userId", "userId",
                    reader), timestamp, id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReloadPlayerIfCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("timestamp")
        this.localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
