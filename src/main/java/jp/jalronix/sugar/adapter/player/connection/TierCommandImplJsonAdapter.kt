/*
 * Reads and writes TierCommandImpl as a JSON object with the keys thresholds, timestamp and id,
 * delegating each value to an adapter from the given Moshi instance. fromJson accepts the keys in
 * any order and skips unknown ones. It requires thresholds, while a missing timestamp or id is
 * left to the constructor's defaults. The bits of mask0 record which defaultable values arrived
 * and choose between the direct constructor and the reflectively found default-argument
 * constructor, which is cached in constructorRef. toJson always writes all three keys.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

import jp.jalronix.sugar.domain.purchase.TierThreshold

import org.joda.time.LocalDateTime

/**
 * [TierCommandImpl] 用の Moshi Adapter.
 */
class TierCommandImplJsonAdapter(moshi: Moshi) : JsonAdapter<TierCommandImpl>() {
    /**
     * Filled on the first read that lacks timestamp or id; volatile so the cached constructor is
     * seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TierCommandImpl>? = null

    // 各フィールドのアダプタの初期化.
    private val options: JsonReader.Options =
        JsonReader.Options.of("thresholds", "timestamp", "id")
    private val tierThresholdAdapter: JsonAdapter<TierThreshold> = moshi.adapter<TierThreshold>(
        TierThreshold::class.java, emptySet(), "thresholds"
    )
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(
        LocalDateTime::class.java,
        emptySet(),
        "timestamp"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    override fun toString(): String {
        // 37 equals the length of the result: 21 for the prefix, 15 for the class name and 1 for
        // the parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("TierCommandImpl").append(')')
        }
    }

    // 読み込み関数
    override fun fromJson(reader: JsonReader): TierCommandImpl {
        // 変数の初期化
        var thresholds: TierThreshold? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Bit 1 stands for timestamp and bit 2 for id, their parameter positions; a bit is cleared
        // when its value is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 thresholds, 1 timestamp, 2 id) or
            // -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // thresholds has no default and so no mask bit; a JSON null here throws
                    // unexpectedNull, and an absent key throws missingProperty after the loop.
                    thresholds = tierThresholdAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "thresholds",
                            "thresholds",
                            reader
                        )
                }

                1 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "timestamp", "timestamp",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // timestamp と id が両方読み込まれた場合はデフォルト引数を使わない.
        if (mask0 == -7) {
            // -1 with 0x2 and 0x4 cleared is -7, so both nullable locals were assigned and the !!
            // cannot throw here.
            return TierCommandImpl(
                thresholds
                    ?: throw missingProperty(
                        "thresholds", "thresholds",
                        reader
                    ),
                timestamp!!,
                id!!
            )
        }
        // Example: a body with only thresholds and timestamp leaves mask0 at -3, so bit 2 is still
        // set and the constructor fills id with "tier".
        val localConstructor: Constructor<TierCommandImpl> = this.constructorRef ?: TierCommandImpl::class.java.getDeclaredConstructor(
            TierThreshold::class.java,
            LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            thresholds
                ?: throw missingProperty("thresholds", "thresholds", reader),
            timestamp,
            id,
            mask0,
            null
        )
    }

    // 書き込み関数.
    override fun toJson(writer: JsonWriter, value_: TierCommandImpl?) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe() is what emits
        // JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order every time, independent of the order they were read
        // in.
        writer.beginObject()
        writer.name("thresholds")
        tierThresholdAdapter.toJson(writer, value_.thresholds)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
