/*
 * Moshi adapter that reads and writes the purchase data class as one flat JSON object of eight
 * keys. Adapters for the field types are looked up once, at construction, and shared by all fields
 * of the same type. Reading collects each key into a nullable local and builds the object only
 * after the closing brace, so a missing key or an explicit null raises a JsonDataException naming
 * the field. Writing emits every field in a fixed order.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Currency

class SubscriptionPurchaseDataImplJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionPurchaseDataImpl>() {
    /**
     * Key order sets the indexes that selectName returns and the when branches below match on, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "receipt", "state",
            "signature", "purchaseToken", "price", "currency", "purchaseTime")

    /**
     * This one adapter serves all four String fields; the name argument is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "price")

    /**
     * Moshi has no built-in Currency adapter, so one must be registered on the Moshi instance or
     * this lookup fails when the adapter is built.
     */
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
            emptySet(), "currency")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(SubscriptionPurchaseDataImpl)")
    }

    /**
     * A null local means the key has not been seen yet. A repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): SubscriptionPurchaseDataImpl {
        var productId: String? = null
        var receipt: String? = null
        var state: Int? = null
        var signature: String? = null
        var purchaseToken: String? = null
        var price: Long? = null
        var currency: Currency? = null
        var purchaseTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of being treated as absent.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> receipt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipt",
                    "receipt", reader)
                2 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                    "state", reader)
                3 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                    "signature", reader)
                4 -> purchaseToken = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                5 -> price = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                    "price", reader)
                6 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                7 -> purchaseTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseTime",
                    "purchaseTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null means its key never appeared, and missingProperty reports that
        // field. For example, an object without "currency" fails here.
        return SubscriptionPurchaseDataImpl(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            purchaseToken = purchaseToken ?: throw
                    Util.missingProperty("purchaseToken", "purchaseToken", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime",
                    reader)
        )
    }

    /**
     * Nulls are rejected because every field is written without a null branch; nullSafe() wraps
     * this adapter to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionPurchaseDataImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("receipt")
        stringAdapter.toJson(writer, value_.receipt)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("price")
        longAdapter.toJson(writer, value_.price)
        writer.name("currency")
        // The written form of the currency depends on the registered Currency adapter.
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.endObject()
    }
}
