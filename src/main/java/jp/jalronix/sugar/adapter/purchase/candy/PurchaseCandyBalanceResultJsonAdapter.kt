/*
 * Reads and writes PurchaseCandyBalanceResult as a JSON object through Moshi, and one shared Int
 * adapter handles both balance fields. fromJson accepts the names in any order and keeps each
 * balance in a nullable local. It builds the result only after the object closes, so an absent or
 * null balance raises the error that Util creates.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("SyntheticAccessor", "SpellCheckingInspection")
internal class PurchaseCandyBalanceResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseCandyBalanceResult>() {
    /**
     * The string order sets the selectName indexes: 0 is updatedCandyBalance and 1 is
     * updatedCoinBalance, so reordering these strings means swapping the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updatedCandyBalance", "updatedCoinBalance")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "updatedCandyBalance")

    override fun fromJson(reader: JsonReader): PurchaseCandyBalanceResult {
        var updatedCandyBalance: Int? = null
        var updatedCoinBalance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not listed in options yield -1; those pairs are skipped, so extra fields in
            // the object do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last one wins; an explicit
                // JSON null fails here, unlike an absent key, which is caught after the loop.
                0 -> updatedCandyBalance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedCandyBalance", "updatedCandyBalance", reader)
                1 -> updatedCoinBalance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedCoinBalance", "updatedCoinBalance", reader)
            }
        }
        reader.endObject()
        // For example, {"updatedCandyBalance": 5} arrives here with updatedCoinBalance still null
        // and throws a missing-property error naming updatedCoinBalance.
        return PurchaseCandyBalanceResult(
            updatedCandyBalance = updatedCandyBalance ?: throw Util.missingProperty("updatedCandyBalance", "updatedCandyBalance", reader),
            updatedCoinBalance = updatedCoinBalance ?: throw Util.missingProperty("updatedCoinBalance", "updatedCoinBalance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseCandyBalanceResult?) {
        if (value_ == null) {
            // Writing a null value is left to a nullSafe() wrapper; this adapter itself always
            // writes an object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updatedCandyBalance")
        intAdapter.toJson(writer, value_.updatedCandyBalance)
        writer.name("updatedCoinBalance")
        intAdapter.toJson(writer, value_.updatedCoinBalance)
        writer.endObject()
    }

    /**
     * 48 is only the starting buffer capacity for the label text.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
            .append("PurchaseCandyBalanceResult")
            .append(')')
    }
}
