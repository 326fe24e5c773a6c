/*
 * Converts CandyMenuImpl to and from a JSON object with the keys id, price, amount and imageUrl.
 * The value adapters are looked up from the Moshi instance once, at construction, and then reused.
 * fromJson collects each key into a nullable local and builds the object only after the closing
 * brace. toJson writes the four keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class CandyMenuImplJsonAdapter(moshi: Moshi) : JsonAdapter<CandyMenuImpl>() {
    /**
     * selectName returns the index of the matched key in this list, so this order must match the
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "amount", "imageUrl")

    private val candyMenuIdImplAdapter: JsonAdapter<CandyMenuIdImpl> =
        moshi.adapter(CandyMenuIdImpl::class.java, emptySet(), "id")

    /**
     * This one adapter is shared by price and amount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "imageUrl")

    public override fun fromJson(reader: JsonReader): CandyMenuImpl {
        var id: CandyMenuIdImpl? = null
        var price: Int? = null
        var amount: Int? = null
        var imageUrl: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws at once instead of being treated as absent,
                // and a repeated key overwrites the earlier value.
                0 -> id = candyMenuIdImplAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                2 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                3 -> imageUrl = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen in the object throws a missing-property error, so all four are
        // required; for example, an object with only id and price fails on amount.
        return CandyMenuImpl(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CandyMenuImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        candyMenuIdImplAdapter.toJson(writer, value_.id)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("imageUrl")
        uriAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("CandyMenuImpl")
        append(')')
    }
}
