/*
 * Converts CoinMenuApiResult to and from JSON with Moshi, passing each of its three fields to an
 * adapter taken from the Moshi instance when the adapter is built. fromJson accepts the keys in
 * any order by matching them against a prebuilt options table. It skips unknown keys and throws if
 * a known key holds null or never appears. toJson always writes the three fields in a fixed order.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinMenuApiResultJsonAdapter(moshi: Moshi) : JsonAdapter<CoinMenuApiResult>() {

    /**
     * Each key's index here is the branch number used in fromJson's when (0, 1, 2), so reordering
     * these strings would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productIdTemplate", "imageUrl", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productIdTemplate")
    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "imageUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("CoinMenuApiResult")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CoinMenuApiResult {
        reader.beginObject()
        var productIdTemplateField: String? = null
        var imageUrlField: Uri? = null
        var amountField: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, while an absent key is
                // reported later, after the loop; if a key repeats, the last value wins.
                0 -> productIdTemplateField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productIdTemplate",
                    "productIdTemplate",
                    reader
                )

                1 -> imageUrlField =
                    uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)

                2 -> amountField =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)

                -1 -> {
                    // selectName returned -1 for an unrecognised key, so both the name and its
                    // value must be consumed to leave the reader on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared; for example, {"imageUrl":…,
        // "amount":1} throws missingProperty for productIdTemplate.
        return CoinMenuApiResult(
            productIdTemplate = productIdTemplateField ?: throw Util.missingProperty(
                "productIdTemplate",
                "productIdTemplate",
                reader
            ),
            imageUrl = imageUrlField ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            amount = amountField ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoinMenuApiResult?) {
        if (value_ == null) {
            // A null value can only be written when this adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productIdTemplate")
        stringAdapter.toJson(writer, value_.productIdTemplate)
        writer.name("imageUrl")
        uriAdapter.toJson(writer, value_.imageUrl)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
