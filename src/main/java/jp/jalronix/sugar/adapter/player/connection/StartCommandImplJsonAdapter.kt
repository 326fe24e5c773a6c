/*
 * Reads and writes StartCommandImpl as a JSON object with sdpOffer, timestamp and id, passing each
 * value to Moshi's String or LocalDateTime adapter. fromJson records in a bit mask which defaulted
 * fields appeared. It then calls either the full constructor or the Kotlin default-arguments
 * constructor, which fills in any missing field's declared default.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDateTime
import java.lang.reflect.Constructor

internal class StartCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartCommandImpl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sdpOffer", "timestamp", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sdpOffer")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    /**
     * The default-arguments constructor is looked up by reflection once and cached; volatile lets
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<StartCommandImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StartCommandImpl)"


    override fun fromJson(reader: JsonReader): StartCommandImpl = reader.run {
        var sdpOffer: String? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits set means every parameter takes its default; bit 1 is timestamp and bit 2 is
        // id, and each bit is cleared when its field is read.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    sdpOffer = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("sdpOffer", "sdpOffer", this)
                }
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull("timestamp", "timestamp", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // With both fields read, 0xffffffff minus bits 1 and 2 is 0xfffffff9, so the plain
        // constructor is enough; with id absent, mask0 stays 0xfffffffd and the else branch runs.
        if (mask0 == 0xfffffff9.toInt()) {
            return StartCommandImpl(
                sdpOffer = sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer",
                    this),
                timestamp = timestamp as LocalDateTime,
                id = id as String
            )
        } else {
            val localConstructor: Constructor<StartCommandImpl> = this@StartCommandImplJsonAdapter.constructorRef ?:
                    StartCommandImpl::class.java.getDeclaredConstructor(String::class.java,
                        LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@StartCommandImplJsonAdapter.constructorRef = it }
            // A null timestamp or id reaches here only while its mask bit is set, so the
            // constructor uses the default instead; sdpOffer has no default and must appear.
            return localConstructor.newInstance(
                sdpOffer ?: throw Util.missingProperty("sdpOffer", "sdpOffer", this),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    /**
     * All three fields are written in a fixed order, defaulted ones included; a null value throws
     * rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: StartCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sdpOffer")
        stringAdapter.toJson(writer, value_.sdpOffer)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
