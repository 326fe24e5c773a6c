/*
 * Converts TopContentsImpl to and from a JSON object with the arrays headline and articles. Each
 * list goes through a Moshi list adapter built from a parameterized List type, which hands every
 * element to that element type's adapter, for example ArticleLinkImplJsonAdapter for articles.
 * Unknown keys are skipped. A missing key or a JSON null for either list throws, while an empty
 * array yields an empty list.
 */
package jp.jalronix.sugar.adapter.front.topContents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import jp.jalronix.sugar.adapter.front.session.SessionSummaryImpl

class TopContentsImplJsonAdapter(moshi: Moshi): JsonAdapter<TopContentsImpl>() {
    private val options = JsonReader.Options.of("headline", "articles")
    /**
     * Types.newParameterizedType is needed because a List class alone carries no element type at
     * runtime, so Moshi could not otherwise pick the element adapter.
     */
    private val listOfSessionSummaryImplAdapter = moshi.adapter<List<SessionSummaryImpl>>(Types.newParameterizedType(List::class.java, SessionSummaryImpl::class.java), setOf(), "headline")
    private val listOfArticleLinkImplAdapter = moshi.adapter<List<ArticleLinkImpl>>(Types.newParameterizedType(List::class.java, ArticleLinkImpl::class.java), setOf(), "articles")

    override fun toString(): String {
        val sb = java.lang.StringBuilder(37)
        sb.append("GeneratedJsonAdapter(TopContentsImpl)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TopContentsImpl {
        var headline: List<SessionSummaryImpl>? = null
        var articles: List<ArticleLinkImpl>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index matches the position in options: 0 headline, 1 articles, and -1 for any
            // other name.
            when (reader.selectName(options)) {
                0 -> headline = listOfSessionSummaryImplAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headline", "headline", reader)
                1 -> articles = listOfArticleLinkImplAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articles", "articles", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after the object closes, so {"headline": []} alone fails with a missing
        // articles property.
        return TopContentsImpl(
                headline = headline
                    ?: throw Util.missingProperty("headline", "headline", reader),
                articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TopContentsImpl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        // Lists are written in field order, headline before articles, with each element serialised
        // by its own adapter.
        listOfSessionSummaryImplAdapter.toJson(writer, value.headline)
        writer.name("articles")
        listOfArticleLinkImplAdapter.toJson(writer, value.articles)
        writer.endObject()
    }
}
