/*
 * Converts ThumbnailCommandImpl to and from a JSON object with the keys userId, data, timestamp
 * and id, handing each value to an adapter that the given Moshi instance supplies. fromJson
 * collects the fields in any order into local variables. It tracks in mask0 which of the two
 * defaultable values, timestamp and id, were present. With that record it calls either the plain
 * constructor or, through reflection, the Kotlin default-argument constructor. toJson writes all
 * four keys in a fixed order.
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

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.Base64ThumbnailImpl

import org.joda.time.LocalDateTime

/**
 * [ThumbnailCommandImpl] 用の Moshi Adapter.
 */
class ThumbnailCommandImplJsonAdapter(moshi: Moshi): JsonAdapter<ThumbnailCommandImpl>() {
    /**
     * Caches the default-argument constructor after its first reflective lookup; volatile makes
     * the stored value visible to other threads, and a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ThumbnailCommandImpl>? = null

    // 各フィールドのアダプタの初期化.
    private val options: JsonReader.Options =
    JsonReader.Options.of("userId", "data", "timestamp", "id")
    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
    moshi.adapter<UserIdImpl>(UserIdImpl::class.java, emptySet(), "userId")
    private val base64ThumbnailImplAdapter: JsonAdapter<Base64ThumbnailImpl> =
    moshi.adapter<Base64ThumbnailImpl>(Base64ThumbnailImpl::class.java, emptySet(), "data")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
    moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "timestamp")
    private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun toString(): String {
        // 42 is the exact length of the result: 21 characters for the prefix, 20 for the class
        // name and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ThumbnailCommandImpl").append(')')
        }
    }

    // 読み込み関数.
    override fun fromJson(reader: JsonReader): ThumbnailCommandImpl {
        var userId: UserIdImpl? = null
        var data: Base64ThumbnailImpl? = null
        var timestamp: LocalDateTime? = null
        var id: String? = null
        // Starts with all bits set; bit 2 (value 4) is cleared once timestamp is read and bit 3
        // (value 8) once id is read, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options (0 userId, 1 data, 2 timestamp, 3
            // id), or -1 for any other key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for userId or data throws at once, while an absent key is only
                    // reported by missingProperty after the object ends.
                    userId = userIdImplAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
                    "userId", reader)
                }
                1 -> {
                    data = base64ThumbnailImplAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                    "data", reader)
                }
                2 -> {
                    timestamp = localDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
                    "timestamp", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                    reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the values 4 and 8 cleared equals -13, so this branch runs only when both
        // timestamp and id were read and no default is needed.
        if (mask0 == -13) {
            // timestamp と id が両方読み込まれているので, ここの !! は安全.
            return ThumbnailCommandImpl(userId ?: throw missingProperty("userId", "userId", reader), data ?: throw missingProperty("data_",
            "data", reader), timestamp!!, id!!)
        }
        // Otherwise the synthetic constructor takes the four values, the mask and a null marker,
        // and any still-set bit makes it use that parameter's declared default; e.g. with only
        // timestamp read, mask0 is -5, bit 3 stays set and id gets its default.
        val localConstructor: Constructor<ThumbnailCommandImpl> = this.constructorRef ?: ThumbnailCommandImpl::class.java.getDeclaredConstructor(UserIdImpl::class.java,
        Base64ThumbnailImpl::class.java, LocalDateTime::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(userId ?: throw missingProperty("userId", "userId",
        reader), data ?: throw missingProperty("data_", "data", reader), timestamp, id, mask0, null)
    }

    // 書き込み関数.
    override fun toJson(writer: JsonWriter, value_: ThumbnailCommandImpl?) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe() is what emits
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.name("data")
        base64ThumbnailImplAdapter.toJson(writer, value_.data)
        writer.name("timestamp")
        localDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
