/*
 * Converts AliasResolveResult to and from a one-field JSON object. Reading matches each name
 * against the prebuilt options, passes the userId value to a nested UserIdImpl adapter and skips
 * all other names. A missing userId is only detected once the object has closed. Writing emits the
 * same field through the same nested adapter.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.jalronix.sugar.adapter.UserIdImpl

/**
 * @see AliasResolveResult
 */
public class AliasResolveResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AliasResolveResult>() {
    /**
     * selectName returns 0 for this name and -1 for any name not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val userIdImplAdapter: JsonAdapter<UserIdImpl> =
        moshi.adapter(UserIdImpl::class.java, emptySet(), "userId")

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(AliasResolveResult)") }

    override fun fromJson(reader: JsonReader): AliasResolveResult {
        var userId: UserIdImpl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, and a repeated userId key leaves the last value
                // read.
                0 -> userId = userIdImplAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AliasResolveResult(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AliasResolveResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdImplAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
