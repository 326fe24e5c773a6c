/*
 * Moshi adapter that reads a single JSON string as a Base64ThumbnailImpl; writing always throws,
 * so the conversion only works one way.
 */
package jp.jalronix.sugar.adapter.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class Base64ThumbnailImplJsonAdapter : JsonAdapter<Base64ThumbnailImpl>() {
    override fun fromJson(reader: JsonReader): Base64ThumbnailImpl = Base64ThumbnailImpl(
        reader.nextString()
    )

    override fun toJson(writer: JsonWriter, value: Base64ThumbnailImpl?): Unit = throw IllegalArgumentException("not support")

    companion object {
        // Returning null for any other type lets Moshi move on to its next factory.
        val factory = JsonAdapter.Factory { type, _, _ ->
            if (type == Base64ThumbnailImpl::class.java) {
                Base64ThumbnailImplJsonAdapter()
            } else {
                null
            }
        }
    }
}
