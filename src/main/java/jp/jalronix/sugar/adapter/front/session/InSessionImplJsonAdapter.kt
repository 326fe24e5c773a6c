/*
 * Converts InSessionImpl to and from a JSON object with the keys "id" and "isPremium". fromJson
 * accepts the keys in any order and hands each value to the Moshi adapter for its type. It builds
 * the object only after the whole JSON object has been read. toJson always writes both keys in the
 * same order.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.SessionIdImpl

@OptIn(ExperimentalStdlibApi::class)
internal class InSessionImplJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InSessionImpl>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so the when
     * branches must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isPremium")

    private val sessionIdImplAdapter: JsonAdapter<SessionIdImpl> =
        moshi.adapter(SessionIdImpl::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPremium")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("InSessionImpl").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InSessionImpl {
        reader.beginObject()
        var id: SessionIdImpl? = null
        var isPremium: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "id" fails right away instead of leaving id unset.
                0 -> id = sessionIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPremium",
                    "isPremium",
                    reader
                )
                else -> {
                    // selectName returns -1 for names not in options. Skipping both the name and
                    // its value keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises missingProperty here. For
        // example, {"id": ...} alone fails on isPremium. If a key repeats, the last value wins.
        return InSessionImpl(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isPremium = isPremium ?: throw Util.missingProperty("isPremium", "isPremium", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InSessionImpl?) {
        // This adapter rejects null, so nullable values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        sessionIdImplAdapter.toJson(writer, value_.id)
        writer.name("isPremium")
        booleanAdapter.toJson(writer, value_.isPremium)
        writer.endObject()
    }
}
