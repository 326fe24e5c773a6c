/*
 * Converts HeartCommandImpl to and from a JSON object with the keys sum, round, roundCount,
 * timestamp and id. It uses one Moshi adapter per value type, shared by every field of that type.
 * Reading collects each field into a nullable local and throws when a present key holds null. A
 * bitmask tracks whether the two defaulted fields, timestamp and id, were seen. The three Long
 * fields are always required; the mask only chooses between the plain constructor and the
 * reflective Kotlin defaults constructor. Writing emits all five keys in declaration order.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

class HeartCommandImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartCommandImpl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sum", "round", "roundCount",
            "timestamp", "id")

    /**
     * The field name passed here is sum, but this adapter serves all three Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            kotlin.collections.emptySet(), "sum")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter<LocalDateTime>(LocalDateTime::class.java,
            kotlin.collections.emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(${"HeartCommandImpl"})"

    /**
     * Set on the first fromJson call that needs defaults and reused after that. A race between
     * first calls only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HeartCommandImpl>? = null

    override fun fromJson(reader: JsonReader): HeartCommandImpl {
        // Each set bit marks a parameter that keeps its default value
        var mask0 = -1
        var sum: Long? = null
        var round: Long? = null
        var roundCount: Long? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no mask bit for sum, round or roundCount. These fields have no
                    // defaults, so their absence is caught after the loop by missingProperty.
                    sum = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum", "sum",
                            reader)
                }
                1 -> {
                    round = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round",
                            "round", reader)
                }
                2 -> {
                    roundCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundCount",
                            "roundCount", reader)
                }
                3 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Bit 3 matches timestamp's position among the five constructor parameters,
                    // counting sum as 0.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, which means both timestamp and id were read.
        // For example, input holding only sum, round and roundCount leaves the mask at -1. The
        // else branch then runs, and the defaults constructor fills timestamp with the current
        // time and id with heart.
        return if (mask0 == 0xffffffe7.toInt()) {
            HeartCommandImpl(
                sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
                round = round ?: throw Util.missingProperty("round", "round", reader),
                roundCount = roundCount ?: throw Util.missingProperty("roundCount", "roundCount",
                        reader),
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            val localConstructor = constructorRef ?:
                    HeartCommandImpl::class.java.getDeclaredConstructor(Long::class.java,
		            Long::class.java, Long::class.java, LocalDateTime::class.java, String::class.java,
		            kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
		            .also { constructorRef = it }
            // The arguments follow the declared parameter order, then the mask and the null marker
            // that the defaults constructor needs. A null timestamp or id is replaced by its
            // default wherever its mask bit is still set.
            localConstructor.newInstance(
                sum ?: throw Util.missingProperty("sum", "sum", reader),
                round ?: throw Util.missingProperty("round", "round", reader),
                roundCount ?: throw Util.missingProperty("roundCount", "roundCount", reader),
                timestamp,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeartCommandImpl?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sum")
        longAdapter.toJson(writer, value_.sum)
        writer.name("round")
        longAdapter.toJson(writer, value_.round)
        writer.name("roundCount")
        longAdapter.toJson(writer, value_.roundCount)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
