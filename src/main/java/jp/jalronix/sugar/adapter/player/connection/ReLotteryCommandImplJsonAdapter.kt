/*
 * Reads and writes ReLotteryCommandImpl as a JSON object of "timestamp" and "id", using the same
 * mask-and-constructor scheme as the other command adapters. A complete object goes through the
 * ordinary constructor, while a partial one uses the defaults constructor, so a missing id becomes
 * "reLottery" and a missing timestamp becomes the current time.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class ReLotteryCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<ReLotteryCommandImpl>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "id",
        )

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ReLotteryCommandImpl>? = null

    /**
     * 42 is the exact length: 21 characters for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("ReLotteryCommandImpl")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ReLotteryCommandImpl {
        var timestamp: LocalDateTime? = null
        var id: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than replaced by the default;
                    // only an absent name gets the default.
                    timestamp =
                        localDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timestamp",
                                "timestamp",
                                reader
                            )
                    mask = mask and 1.inv()
                }

                1 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )

                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -4) {
            return ReLotteryCommandImpl(
                timestamp = timestamp as LocalDateTime,
                id = id as String,
            )
        }

        // Worked case: an empty object leaves mask at -1, so both bits ask for defaults and the
        // result holds the current time with id "reLottery".
        val localConstructor: Constructor<ReLotteryCommandImpl> =
            constructorRef ?: ReLotteryCommandImpl::class.java.getDeclaredConstructor(
                LocalDateTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        return localConstructor.newInstance(
            timestamp,
            id,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReLotteryCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both fields are always written, so output read back by fromJson always takes the mask ==
        // -4 path.
        writer.beginObject()
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
