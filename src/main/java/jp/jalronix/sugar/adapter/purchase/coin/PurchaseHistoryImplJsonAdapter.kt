/*
 * Reads and writes PurchaseHistoryImpl as a JSON object with integer keys amount, year and month.
 * Moshi finds this adapter by its name for the @JsonClass class, and one Int adapter from the
 * given Moshi handles every field. Reading is strict: each key must be present and non-null, but
 * unknown keys are ignored.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseHistoryImplJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseHistoryImpl>() {
    /**
     * The key order here sets the indexes that selectName returns: 0 is amount, 1 is year, 2 is
     * month.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "year", "month"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "amount")

    override fun toString(): String =
        "GeneratedJsonAdapter(PurchaseHistoryImpl)"

    override fun fromJson(reader: JsonReader): PurchaseHistoryImpl {
        var amount: Int? = null
        var year: Int? = null
        var month: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> amount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount", "amount", reader
                    )
                1 -> year =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "year", "year",
                        reader
                    )
                2 -> month =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "month", "month",
                        reader
                    )
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only after the whole object has been read. For example,
        // {"amount":3,"month":7} throws missingProperty for year.
        return PurchaseHistoryImpl(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            year = year ?: throw Util.missingProperty("year", "year", reader),
            month = month ?: throw Util.missingProperty("month", "month", reader)
        )
    }

    /**
     * Writes the keys in the same fixed order. A null value is rejected instead of being written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseHistoryImpl?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("month")
        intAdapter.toJson(writer, value_.month)
        writer.endObject()
    }
}
