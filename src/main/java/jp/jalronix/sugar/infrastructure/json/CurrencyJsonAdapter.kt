/*
 * Moshi adapter that reads and writes java.util.Currency as its currency code string. Its factory
 * returns the adapter only for the Currency type and null otherwise, so Moshi falls through to
 * other factories.
 */
package jp.jalronix.sugar.infrastructure.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.util.Currency

/**
 * Moshiで通貨情報をパースするアダプター
 */
class CurrencyJsonAdapter : JsonAdapter<Currency>() {

    override fun fromJson(reader: JsonReader): Currency? {
        val currencyCode = reader.nextString()
        currencyCode ?: return null
        // Currency.getInstance throws for an unknown code, so a bad string fails the parse instead
        // of giving null.
        return Currency.getInstance(currencyCode)
    }

    override fun toJson(writer: JsonWriter, value: Currency?) {
        value ?: run {
            writer.nullValue()
            return
        }
        writer.value(value.currencyCode)
    }

    companion object {

        /**
         * ファクトリ
         */
        val factory = Factory { type, annotations, moshi ->
            when (type) {
                Currency::class.java -> CurrencyJsonAdapter()
                else -> null
            }
        }
    }
}
