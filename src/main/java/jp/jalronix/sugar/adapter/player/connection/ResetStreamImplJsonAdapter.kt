/*
 * Serializes ResetStreamImpl as a JSON object with a timestamp and an id, both of which are
 * optional on input. fromJson reads whichever keys appear and clears one mask bit for each. With
 * both keys present, it calls the constructor directly; otherwise it calls a cached reflective
 * constructor that supplies the missing defaults. toJson always writes both keys.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class ResetStreamImplJsonAdapter(moshi: Moshi) : JsonAdapter<ResetStreamImpl>() {
    /**
     * selectName returns 0 for timestamp and 1 for id, and the when branches depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Caches the default-filling constructor across calls; Volatile lets other threads see it once
     * stored.
     */
    @Volatile
    private var constructorRef: Constructor<ResetStreamImpl>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ResetStreamImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): ResetStreamImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bits still set mark constructor parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, duplicate keys keep their last value, and an explicit JSON
            // null throws rather than selecting a default.
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Both parameters are defaulted, so here bit 0 belongs to timestamp and bit 1
                    // to id.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: an empty object {} leaves the mask at
        // -1, so both values are defaulted through the reflective constructor, and no key is ever
        // reported missing.
        return if (mask == 0xfffffffc.toInt()) {
            ResetStreamImpl(
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            // The extra int and marker parameters select Kotlin's default-arguments constructor,
            // which replaces each null argument whose mask bit is set with its default.
            val localConstructor: Constructor<ResetStreamImpl> =
                    this.constructorRef ?: ResetStreamImpl::class.java.getDeclaredConstructor(LocalDateTime::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    timestamp,
                    id,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResetStreamImpl?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write nullable values.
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
