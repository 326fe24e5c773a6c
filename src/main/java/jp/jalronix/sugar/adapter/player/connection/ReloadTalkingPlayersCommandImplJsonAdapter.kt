/*
 * Converts ReloadTalkingPlayersCommandImpl to and from a JSON object with the keys timestamp and
 * id, both of which the constructor can default. fromJson skips unknown keys, rejects explicit
 * JSON nulls, and clears one mask0 bit for each field it reads. When both fields are present it
 * calls the constructor directly; otherwise a reflected default-argument constructor, cached in
 * constructorRef, supplies whichever is absent. toJson writes both keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDateTime
import java.lang.reflect.Constructor

@Suppress("PrivatePropertyName", "RemoveExplicitTypeArguments", "unused")
class ReloadTalkingPlayersCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<ReloadTalkingPlayersCommandImpl>() {

    /**
     * Set by fromJson the first time a field is missing, and reused on later calls; volatile so
     * other threads see it once it is set.
     */
    @Volatile
    private var constructorRef: Constructor<ReloadTalkingPlayersCommandImpl>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java,
            emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    /**
     * A capacity of 53 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ReloadTalkingPlayersCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): ReloadTalkingPlayersCommandImpl {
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
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    // Clears bit 0 for timestamp; id clears bit 1.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For {"id":"x"} only bit 1 is cleared, leaving
        // 0xfffffffe, so the reflected path sets timestamp to LocalDateTime.now() at the moment of
        // decoding.
        if (mask0 == 0xfffffffc.toInt()) {
            return ReloadTalkingPlayersCommandImpl(timestamp!!, id!!)
        } else {
            val localConstructor: Constructor<ReloadTalkingPlayersCommandImpl>? = this.constructorRef
            val constructorRef: Constructor<ReloadTalkingPlayersCommandImpl> = localConstructor ?:
                    ReloadTalkingPlayersCommandImpl::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Any null argument here is replaced by the default that its still-set mask bit
            // selects.
            return constructorRef.newInstance(timestamp, id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReloadTalkingPlayersCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both fields are written unconditionally, so default values become explicit in the
        // output.
        writer.name("timestamp")
        this.localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
