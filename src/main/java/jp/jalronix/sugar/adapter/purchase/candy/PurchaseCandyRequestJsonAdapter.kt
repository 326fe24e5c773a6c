/*
 * Converts PurchaseCandyRequest to and from a one-field JSON object, passing the menuId value to
 * the adapter Moshi provides for CandyMenuIdImpl. fromJson skips unknown names and fails when
 * menuId is absent or null.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("SyntheticAccessor", "SpellCheckingInspection")
internal class PurchaseCandyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseCandyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("menuId")

    /**
     * This is looked up once, at construction, so Moshi must already be able to adapt
     * CandyMenuIdImpl when this adapter is built.
     */
    private val candyMenuIdImplAdapter: JsonAdapter<CandyMenuIdImpl> = moshi.adapter<CandyMenuIdImpl>(CandyMenuIdImpl::class.java, emptySet(), "menuId")

    override fun fromJson(reader: JsonReader): PurchaseCandyRequest {
        var menuId: CandyMenuIdImpl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter decides the JSON shape of the value; if menuId appears more
                // than once, the last value is kept.
                0 -> menuId = candyMenuIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuId", "menuId", reader)
            }
        }
        reader.endObject()
        return PurchaseCandyRequest(
            menuId = menuId ?: throw Util.missingProperty("menuId", "menuId", reader)
        )
    }

    /**
     * Writes exactly one menuId entry; a null request throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseCandyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("menuId")
        candyMenuIdImplAdapter.toJson(writer, value_.menuId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
            .append("PurchaseCandyRequest")
            .append(')')
    }
}
