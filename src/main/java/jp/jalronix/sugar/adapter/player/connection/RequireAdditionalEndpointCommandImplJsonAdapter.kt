/*
 * Reads and writes RequireAdditionalEndpointCommandImpl as a JSON object with the keys purpose,
 * timestamp and id, using one Moshi adapter per value type. fromJson gathers the values and clears
 * one mask bit for each optional key it finds. When both optional keys appear, it builds the
 * command directly; otherwise it uses a cached reflective constructor that applies the defaults.
 * toJson writes all three keys in the same order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.joda.time.LocalDateTime

class RequireAdditionalEndpointCommandImplJsonAdapter(moshi: Moshi) :
        JsonAdapter<RequireAdditionalEndpointCommandImpl>() {
    /**
     * The index of each name is what selectName returns below, so reordering these names requires
     * reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purpose", "timestamp", "id")

    private val endpointPurposeAdapter: JsonAdapter<EndpointPurpose> =
            moshi.adapter(EndpointPurpose::class.java, emptySet(), "purpose")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Caches the default-filling constructor so that its reflective lookup happens once; Volatile
     * publishes the cached value across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RequireAdditionalEndpointCommandImpl>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RequireAdditionalEndpointCommandImpl").append(
                ')')
    }

    override fun fromJson(reader: JsonReader): RequireAdditionalEndpointCommandImpl {
        var purpose: EndpointPurpose? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bits still set mark constructor parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names (-1) are skipped along with their values, and a key seen twice keeps
            // its last value.
            when (reader.selectName(options)) {
                // purpose has no default and no mask bit, so an explicit null throws here, and
                // absence is caught only after the loop.
                0 -> purpose = endpointPurposeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("purpose", "purpose", reader)
                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                    // 0xfffffffd clears bit 1, which marks timestamp, the second parameter, as
                    // supplied.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // 0xfffffffb clears bit 2, which marks id, the third parameter, as supplied.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff9 only when both optional bits were cleared. Example: a payload
        // with purpose and id but no timestamp leaves the mask at 0xfffffffb, so the else branch
        // runs and timestamp becomes LocalDateTime.now().
        return if (mask == 0xfffffff9.toInt()) {
            RequireAdditionalEndpointCommandImpl(
                    purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                    timestamp = timestamp!!,
                    id = id!!
            )
        } else {
            // The int and marker parameters pick Kotlin's default-arguments constructor; each
            // parameter whose mask bit is still set gets its default in place of the null passed.
            val localConstructor: Constructor<RequireAdditionalEndpointCommandImpl> =
                    this.constructorRef ?: RequireAdditionalEndpointCommandImpl::class.java.getDeclaredConstructor(EndpointPurpose::class.java, LocalDateTime::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                    timestamp,
                    id,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequireAdditionalEndpointCommandImpl?) {
        // A null value throws; nullable output needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purpose")
        endpointPurposeAdapter.toJson(writer, value_.purpose)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
