/*
 * Converts InAppBillingPurchaseDataImpl to and from a JSON object whose eight fields are all
 * required. fromJson matches each key against options, hands the value to the delegate adapter for
 * its type, and rejects explicit nulls at once; unknown keys are skipped. Once the object closes,
 * any field that never appeared raises missingProperty. toJson writes the same eight fields in a
 * fixed order. The delegate adapters are fetched from Moshi once, at construction, and serve both
 * directions; stringAdapter covers four fields and longAdapter two.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Currency

class InAppBillingPurchaseDataImplJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppBillingPurchaseDataImpl>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * it: "price" is at index 5, so it lands in branch 5. Reordering these names means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "receipt",
        "state",
        "signature",
        "purchaseToken",
        "price",
        "currency",
        "purchaseTime"
    )

    /**
     * Shared by productId, receipt, signature and purchaseToken; the third argument is only the
     * field name given to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productId"
    )

    /**
     * Takes the primitive int type, so state is read and written as a JSON number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "state"
    )

    /**
     * Shared by price and purchaseTime, both read and written as JSON numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "price"
    )

    /**
     * This adapter is resolved at construction, so the Moshi instance passed in has to be able to
     * supply one for java.util.Currency.
     */
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(
        Currency::class.java,
        emptySet(), "currency"
    )

    override fun toString(): String {
        val s = StringBuilder(50).append("GeneratedJsonAdapter(InAppBillingPurchaseDataImpl)")
            .toString()
        return s
    }

    /**
     * Accepts keys in any order. If a key repeats, the later value overwrites the earlier one:
     * {"state":1,"state":2} yields state 2.
     */
    override fun fromJson(reader: JsonReader): InAppBillingPurchaseDataImpl {
        reader.beginObject()
        // These locals stay null until their key is read, which is how fields missing from the
        // object are detected after the loop.
        var productId: String? = null
        var receipt: String? = null
        var state: Int? = null
        var signature: String? = null
        var purchaseToken: String? = null
        var price: Long? = null
        var currency: Currency? = null
        var purchaseTime: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // before any missing-field check runs.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId",
                    "productId",
                    reader
                )
                1 -> receipt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receipt",
                    "receipt",
                    reader
                )
                2 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "state",
                    "state",
                    reader
                )
                3 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signature",
                    "signature",
                    reader
                )
                4 -> purchaseToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchaseToken",
                        "purchaseToken",
                        reader
                    )
                5 -> price = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "price",
                    "price",
                    reader
                )
                6 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )

                7 -> purchaseTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchaseTime",
                    "purchaseTime",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed. The checks run in
        // constructor-argument order, so if several fields are absent, the one reported is the
        // earliest in this list (productId before receipt, and so on).
        reader.endObject()
        return InAppBillingPurchaseDataImpl(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            purchaseToken = purchaseToken ?: throw Util.missingProperty(
                "purchaseToken",
                "purchaseToken",
                reader
            ),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            purchaseTime = purchaseTime ?: throw Util.missingProperty(
                "purchaseTime",
                "purchaseTime",
                reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need nulls wrap this adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: InAppBillingPurchaseDataImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight fields are always written, in the same order that options lists them, so
        // output from toJson can be read back by fromJson.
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
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.endObject()
    }
}
