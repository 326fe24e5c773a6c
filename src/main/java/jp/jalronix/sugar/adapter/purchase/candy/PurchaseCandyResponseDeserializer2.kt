/*
 * Has the same behaviour as PurchaseCandyResponseDeserializer: it parses a response string or
 * stream with the Moshi adapter. CandyStoreImpl uses it only for the retried purchase request.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

internal class PurchaseCandyResponseDeserializer2(private val adapter: JsonAdapter<PurchaseCandyBalanceResult>) :
    ResponseDeserializable<PurchaseCandyBalanceResult> {
    override fun deserialize(content: String): PurchaseCandyBalanceResult? = adapter.fromJson(content)
    override fun deserialize(inputStream: InputStream): PurchaseCandyBalanceResult? =
        adapter.fromJson(inputStream.source().buffer())
}
