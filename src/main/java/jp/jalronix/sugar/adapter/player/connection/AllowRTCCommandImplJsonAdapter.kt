/*
 * Converts AllowRTCCommandImpl to and from a JSON object of timestamp and id with Moshi. fromJson
 * tracks in mask0 which properties were read. It builds the object directly when both are present,
 * or otherwise through the cached Kotlin default-argument constructor. toJson writes both keys.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.joda.time.LocalDateTime

class AllowRTCCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllowRTCCommandImpl>() {
    /**
     * Index 0 is timestamp and index 1 is id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "id")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Filled on first use of the default-argument path and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<AllowRTCCommandImpl>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AllowRTCCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): AllowRTCCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 0 is cleared when timestamp is read and bit 1 when id is read; bits still set mark
        // parameters that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws, and a repeated key keeps the last value.
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has just bits 0 and 1 cleared, meaning both fields came from the JSON.
        return if (mask0 == 0xfffffffc.toInt()) {
            AllowRTCCommandImpl(
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            // Example: an empty object {} leaves mask0 at -1, so timestamp defaults to
            // LocalDateTime.now() and id to allowRTC. With no required properties, this method
            // never throws missingProperty.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    AllowRTCCommandImpl::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    timestamp,
                    id,
                    mask0,
                    null
            )
        }
    }

    /**
     * The written object includes both keys, so it reads back through the direct-constructor
     * branch.
     */
    override fun toJson(writer: JsonWriter, value_: AllowRTCCommandImpl?) {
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
