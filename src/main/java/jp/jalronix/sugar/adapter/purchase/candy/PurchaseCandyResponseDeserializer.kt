/*
 * Deserializes a Fuel response into PurchaseCandyBalanceResult with the given Moshi adapter,
 * either from a string or from a stream read through an Okio buffer.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

internal class PurchaseCandyResponseDeserializer(private val adapter: JsonAdapter<PurchaseCandyBalanceResult>) :
    ResponseDeserializable<PurchaseCandyBalanceResult> {
    override fun deserialize(content: String): PurchaseCandyBalanceResult? = adapter.fromJson(content)
    override fun deserialize(inputStream: InputStream): PurchaseCandyBalanceResult? =
        adapter.fromJson(inputStream.source().buffer())
}
