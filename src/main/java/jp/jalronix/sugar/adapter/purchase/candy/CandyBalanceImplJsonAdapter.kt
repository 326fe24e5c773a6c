/*
 * Reads and writes CandyBalanceImpl as a JSON object with one amount field, and hands the integer
 * itself to an Int adapter obtained from Moshi.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is adapter for convert CandyBalanceImpl from json and json from CandyBalanceImpl
 */
class CandyBalanceImplJsonAdapter(moshi: Moshi) : JsonAdapter<CandyBalanceImpl>() {
    /**
     * selectName returns this list's index for amount, which is 0, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    /**
     * Return String that present this adapter
     */
    override fun toString() = buildString(38) { append("GeneratedJsonAdapter(CandyBalanceImpl)") }

    /**
     * Convert json to CandyBalanceImpl
     */
    override fun fromJson(reader: JsonReader): CandyBalanceImpl {
        var _amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. If amount appears more than once,
            // the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for amount fails here, while an absent amount fails later
                // with missingProperty.
                0 -> _amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
            }
        }
        reader.endObject()
        // For example, {"amount":5,"x":1} yields CandyBalanceImpl(5), and {} throws.
        return CandyBalanceImpl(
            amount = _amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * Convert CandyBalanceImpl to Json
     */
    override fun toJson(writer: JsonWriter, value_: CandyBalanceImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
