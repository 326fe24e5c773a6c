/*
 * Converts WaitAllowRTCCommandImpl to and from JSON objects keyed isWifi, networkTestResult,
 * networkTestTimestamp, timestamp and id, passing each value through an adapter obtained from the
 * given Moshi. fromJson records in a bitmask which of the two defaulted keys, timestamp and id,
 * appeared. It calls the primary constructor when both did, and otherwise a cached constructor
 * found by reflection that supplies the defaults. toJson writes all five keys in the same order as
 * the options.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDateTime

/**
 * WaitAllowRTCCommandImpl のJSONシリアライザ.
 */
class WaitAllowRTCCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<WaitAllowRTCCommandImpl>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "isWifi", "networkTestResult",
        "networkTestTimestamp", "timestamp", "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isWifi")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "networkTestResult")

    /**
     * The boxed Long type lets this adapter yield null for the nullable networkTestTimestamp
     * parameter.
     */
    private val nullableLongAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "networkTestTimestamp")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<WaitAllowRTCCommandImpl>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WaitAllowRTCCommandImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): WaitAllowRTCCommandImpl {
        var isWifi: Boolean? = null
        var networkTestResult: String? = null
        var networkTestTimestamp: Long? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // All bits start set; bit 3 (0x8) belongs to timestamp and bit 4 (0x10) to id, matching
        // their positions among the constructor parameters, and reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isWifi = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWifi", "isWifi", reader)
                }
                1 -> {
                    // There is no null check because the two nullable fields have no default and
                    // leave mask0 alone, so a null from the adapter or an absent key both leave
                    // null.
                    networkTestResult = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    networkTestTimestamp = nullableLongAdapter.fromJson(reader)
                }
                3 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with 0x8 and 0x10 cleared, meaning both defaulted keys were read; for example,
        // if timestamp is absent but id is present the mask is -17, and the else branch lets the
        // constructor use LocalDateTime.now().
        if (mask0 == -25) {
            return WaitAllowRTCCommandImpl(
                isWifi = isWifi ?: throw Util.missingProperty("isWifi", "isWifi", reader),
                networkTestResult = networkTestResult,
                networkTestTimestamp = networkTestTimestamp,
                timestamp = timestamp!!,
                id = id!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<WaitAllowRTCCommandImpl>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the JVM signature: Long? maps to the boxed
                // java.lang.Long while the non-null Boolean stays primitive, and the trailing Int
                // and marker receive the mask and the defaults marker.
                localConstructor = WaitAllowRTCCommandImpl::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType,
                    LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // isWifi has no default, so a missing isWifi key throws before construction on either
            // branch.
            return localConstructor!!.newInstance(
                isWifi ?: throw Util.missingProperty("isWifi", "isWifi", reader),
                networkTestResult, networkTestTimestamp, timestamp, id,
                mask0, null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null; otherwise the keys are written in
     * the same order as in options.
     */
    override fun toJson(writer: JsonWriter, value_: WaitAllowRTCCommandImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isWifi")
        booleanAdapter.toJson(writer, value_.isWifi)
        writer.name("networkTestResult")
        nullableStringAdapter.toJson(writer, value_.networkTestResult)
        writer.name("networkTestTimestamp")
        nullableLongAdapter.toJson(writer, value_.networkTestTimestamp)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
