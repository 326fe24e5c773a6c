/*
 * Reads and writes CoinBalanceImpl as a JSON object with one amount field, and hands the integer
 * itself to Moshi's Int adapter.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinBalanceImplJsonAdapter(moshi: Moshi) : JsonAdapter<CoinBalanceImpl>() {
  /**
   * selectName returns index 0 for amount and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CoinBalanceImpl").append(')') }

  override fun fromJson(reader: JsonReader): CoinBalanceImpl {
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for amount throws here, so amount stays null only when the key never
        // appears.
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing amount throws, and repeated keys keep the last value, e.g. {"amount":1,"amount":5}
    // gives 5.
    return CoinBalanceImpl(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoinBalanceImpl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
