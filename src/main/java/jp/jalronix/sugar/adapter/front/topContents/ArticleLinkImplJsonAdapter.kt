/*
 * Converts ArticleLinkImpl to and from a JSON object with the keys id, url and imageUrl. fromJson
 * collects each known key into a nullable local and builds the object only after the closing
 * brace, so a missing key or a JSON null raises an error instead of yielding a partial value. The
 * id goes through Moshi's adapter for ArticleLinkIdImpl, and both URL fields share one Uri
 * adapter.
 */
package jp.jalronix.sugar.adapter.front.topContents

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleLinkImplJsonAdapter(moshi: Moshi): JsonAdapter<ArticleLinkImpl>() {
    /**
     * selectName returns an index into this list (0 id, 1 url, 2 imageUrl) or -1 for any other
     * name, so reordering it changes which branch in fromJson runs.
     */
    private val options = JsonReader.Options.of("id", "url", "imageUrl")
    private val articleLinkIdImplAdapter = moshi.adapter<ArticleLinkIdImpl>(ArticleLinkIdImpl::class.java, setOf(), "id")
    /**
     * The last argument only names the field in error messages; imageUrl reuses this adapter.
     */
    private val uriAdapter = moshi.adapter<Uri>(Uri::class.java, setOf(), "url")

    override fun toString(): String {
        val sb = java.lang.StringBuilder(37)
        sb.append("GeneratedJsonAdapter(ArticleLinkImpl)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ArticleLinkImpl {
        var id: ArticleLinkIdImpl? = null
        var url: Uri? = null
        var imageUrl: Uri? = null
        reader.beginObject()
        // A key that appears twice keeps its last value, because each branch overwrites the local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = articleLinkIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> imageUrl = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                -1 -> {
                    // Unknown keys are consumed and dropped, so extra fields in the input do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run after endObject, so an input such as {"id": "a", "url": "b"}
        // fails on imageUrl.
        return ArticleLinkImpl(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleLinkImpl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        articleLinkIdImplAdapter.toJson(writer, value.id)
        writer.name("url")
        uriAdapter.toJson(writer, value.url)
        writer.name("imageUrl")
        uriAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
